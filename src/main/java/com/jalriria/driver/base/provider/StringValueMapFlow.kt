/*
 * Adapts a preferences flow into a flow of strings: collecting it collects upstream through a
 * StringValueMapCollector that extracts one key.
 */
package com.jalriria.driver.base.provider

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class StringValueMapFlow(
    private val upstream: Flow<Preferences>,
    private val key: String
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(StringValueMapCollector(collector, key))
    }
}
