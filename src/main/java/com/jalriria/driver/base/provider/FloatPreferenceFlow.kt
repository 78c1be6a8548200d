/*
 * Presents one Float key of a Preferences flow as a Flow<Float> by delegating each snapshot to
 * FloatPreferenceCollector.
 */
package com.jalriria.driver.base.provider

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FloatPreferenceFlow(
    private val source: Flow<Preferences>,
    private val key: String
) : Flow<Float> {
    override suspend fun collect(collector: FlowCollector<Float>) {
        // Every collector triggers its own collection of source, emitting one Float per snapshot.
        source.collect(FloatPreferenceCollector(collector, key))
    }
}
