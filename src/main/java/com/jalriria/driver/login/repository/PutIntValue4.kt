/*
 * Same body as PutIntValue1: used as a DataStore edit block, it writes one Int under an int-typed
 * key.
 */
package com.jalriria.driver.login.repository

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey

internal class PutIntValue4(
    private val key: String,
    private val value: Int
) : suspend (MutablePreferences) -> kotlin.Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[intPreferencesKey(key)] = value
    }
}
