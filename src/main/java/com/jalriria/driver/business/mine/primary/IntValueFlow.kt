/*
 * Adapts a Preferences flow into a Flow<Int> by routing each collection through IntValueCollector,
 * so every snapshot yields one value for key.
 */
package com.jalriria.driver.business.mine.primary

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IntValueFlow(
    private val source: Flow<Preferences>,
    private val key: String
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(IntValueCollector(collector, key))
    }
}
