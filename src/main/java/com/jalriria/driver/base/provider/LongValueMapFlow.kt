/*
 * Adapts a preferences flow into a flow of longs: collecting it collects upstream through a
 * LongValueMapCollector that extracts one key.
 */
package com.jalriria.driver.base.provider

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class LongValueMapFlow(
    private val upstream: Flow<Preferences>,
    private val key: String
) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(LongValueMapCollector(collector, key))
    }
}
