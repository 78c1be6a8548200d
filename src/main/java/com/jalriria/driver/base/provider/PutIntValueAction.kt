package com.jalriria.driver.base.provider

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey

/**
 * Overwrites any existing entry with this name; read back using intPreferencesKey(key).
 */
internal suspend fun MutablePreferences.putIntValueAction(key: String, value: Int) {
    this[intPreferencesKey(key)] = value
}
