/*
 * Wraps a Preferences flow as a Flow<Int> for one key, with IntPreferenceCollector doing the
 * mapping.
 */
package com.jalriria.driver.base.provider

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntPreferenceFlow(
    private val source: Flow<Preferences>,
    private val key: String
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Each collect runs its own collection of source, with one Int emitted per snapshot.
        source.collect(IntPreferenceCollector(collector, key))
    }
}
