package com.jalriria.driver.base.provider

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.doubleKey

/**
 * Overwrites any existing entry with this name; read back using doubleKey(key).
 */
internal suspend fun MutablePreferences.putDoubleValueAction(key: String, value: Double) {
    this[doubleKey(key)] = value
}
