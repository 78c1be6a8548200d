package com.jalriria.driver.base.provider

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.doublePreferencesKey

/**
 * Overwrites any existing entry with this name; read back using doublePreferencesKey(key).
 */
internal suspend fun MutablePreferences.putDoubleValueAction(key: String, value: Double) {
    this[doublePreferencesKey(key)] = value
}
