/*
 * Exposes one Double preference key of a Preferences flow as a Flow<Double>, using
 * DoublePreferenceCollector for the mapping.
 */
package com.jalriria.driver.base.provider

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DoublePreferenceFlow(
    private val source: Flow<Preferences>,
    private val key: String
) : Flow<Double> {
    override suspend fun collect(collector: FlowCollector<Double>) {
        // Each collect call starts a fresh collection of source and emits one Double per snapshot.
        source.collect(DoublePreferenceCollector(collector, key))
    }
}
