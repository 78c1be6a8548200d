package com.jalriria.driver.base.provider

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Overwrites any existing entry with this name; read back using stringPreferencesKey(key).
 */
internal suspend fun MutablePreferences.putStringValueAction(key: String, value: String) {
    this[stringPreferencesKey(key)] = value
}
