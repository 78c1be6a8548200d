package com.jalriria.driver.base.provider

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey

/**
 * Overwrites any existing entry with this name; read back using longPreferencesKey(key).
 */
internal suspend fun MutablePreferences.putLongValueAction(key: String, value: Long) {
    this[longPreferencesKey(key)] = value
}
