/*
 * Exposes one string preference as a Flow<String> by collecting the upstream through a
 * StringPreferenceCollector2 bound to the caller's collector and key.
 */
package com.jalriria.driver.business.mine.primary

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringPreferenceFlow2(
    private val upstream: Flow<Preferences>,
    private val key: String
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collect call collects upstream again, with values arriving in upstream order.
        upstream.collect(StringPreferenceCollector2(collector, key))
    }
}
