/*
 * Passed to DataStore edit, it stores one Double under a double-typed preferences key built from
 * the given key name.
 */
package com.jalriria.driver.login.repository

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.doublePreferencesKey

internal class PutDoubleValue(
    private val key: String,
    private val value: Double
) : suspend (MutablePreferences) -> kotlin.Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[doublePreferencesKey(key)] = value
    }
}
