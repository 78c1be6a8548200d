/*
 * Passed to DataStore edit, it stores one String under a string-typed preferences key built from
 * the given key name.
 */
package com.jalriria.driver.login.repository

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

internal class PutStringValue(
    private val key: String,
    private val value: String
) : suspend (MutablePreferences) -> kotlin.Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[stringPreferencesKey(key)] = value
    }

}
