/*
 * Reads the Float stored under one key from each Preferences snapshot and forwards it downstream.
 */
package com.jalriria.driver.base.provider

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.floatPreferencesKey

import kotlinx.coroutines.flow.FlowCollector

class FloatPreferenceCollector(
    private val collector: FlowCollector<Float>,
    private val key: String
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent key emits 0f, so a missing value looks identical to a stored zero.
        collector.emit(value[floatPreferencesKey(key)] ?: 0f)
    }
}
