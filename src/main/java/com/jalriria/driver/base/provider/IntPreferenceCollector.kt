/*
 * Extracts the Int stored under one key from each Preferences snapshot and forwards it to a
 * downstream collector.
 */
package com.jalriria.driver.base.provider

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey

import kotlinx.coroutines.flow.FlowCollector

class IntPreferenceCollector(
    private val collector: FlowCollector<Int>,
    private val key: String
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key gives 0, the same as a stored zero.
        collector.emit(value[intPreferencesKey(key)] ?: 0)
    }
}
