/*
 * Turns each Preferences snapshot into the Double stored under one key and passes it to a
 * downstream collector.
 */
package com.jalriria.driver.base.provider

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.doublePreferencesKey

import kotlinx.coroutines.flow.FlowCollector

class DoublePreferenceCollector(
    private val collector: FlowCollector<Double>,
    private val key: String
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key yields 0.0, so downstream cannot tell an absent value from a stored zero.
        collector.emit(value[doublePreferencesKey(key)] ?: 0.0)
    }
}
