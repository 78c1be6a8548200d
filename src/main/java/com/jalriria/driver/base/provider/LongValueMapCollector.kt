/*
 * Turns each preferences snapshot into the long stored under the given key and forwards it to the
 * downstream collector.
 */
package com.jalriria.driver.base.provider

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

internal class LongValueMapCollector(
    private val downstream: FlowCollector<Long>,
    private val key: String
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key yields 0L rather than null.
        downstream.emit(value[longPreferencesKey(key)] ?: 0L)
    }
}
