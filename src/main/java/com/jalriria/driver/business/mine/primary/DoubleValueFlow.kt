/*
 * Exposes a Preferences flow as a Flow<Double> by collecting the source through
 * DoubleValueCollector, so each snapshot yields one value for key.
 */
package com.jalriria.driver.business.mine.primary

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DoubleValueFlow(
    private val source: Flow<Preferences>,
    private val key: String
) : Flow<Double> {
    override suspend fun collect(collector: FlowCollector<Double>) {
        source.collect(DoubleValueCollector(collector, key))
    }
}
