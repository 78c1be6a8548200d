/*
 * Adds a shorthand on editable DataStore preferences that stores a string value under a string
 * key.
 */
package com.jalriria.driver.login.repository

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

internal fun MutablePreferences.putStringPreference(key: String, value: String) {
    set(stringPreferencesKey(key), value)
}
