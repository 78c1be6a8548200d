/*
 * Turns each preferences snapshot into the string stored under the given key and forwards it
 * downstream.
 */
package com.jalriria.driver.base.provider

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

internal class StringValueMapCollector(
    private val downstream: FlowCollector<String>,
    private val key: String
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent key is emitted as an empty string, so downstream always receives a non-null
        // value.
        downstream.emit(value[stringPreferencesKey(key)] ?: "")
    }
}
