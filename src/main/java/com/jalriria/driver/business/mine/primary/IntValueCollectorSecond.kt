/*
 * Works like IntValueCollector: each Preferences snapshot emits the Int under key to the wrapped
 * collector, or 0 when nothing is stored there.
 */
package com.jalriria.driver.business.mine.primary

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

internal class IntValueCollectorSecond(
    private val collector: FlowCollector<Int>,
    private val key: String
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[intPreferencesKey(key)] ?: 0)
    }
}
