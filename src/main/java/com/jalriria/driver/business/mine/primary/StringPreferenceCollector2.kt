/*
 * Turns preferences into strings: each received value is cast to Preferences, the string under the
 * given key is read, and that string is passed to the wrapped collector.
 */
package com.jalriria.driver.business.mine.primary

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

import kotlinx.coroutines.flow.FlowCollector

class StringPreferenceCollector2<T>(
    private val collector: FlowCollector<String>,
    private val key: String
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A missing key becomes an empty string through orEmpty, and a value that is not
        // Preferences throws ClassCastException.
        value
            .let { (it as Preferences) }
            .get(stringPreferencesKey(key)).orEmpty().apply { collector.emit(this) }
    }
}
