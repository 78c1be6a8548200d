package com.jalriria.driver.base.provider

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longKey

/**
 * Overwrites any existing entry with this name; read back using longKey(key).
 */
internal suspend fun MutablePreferences.putLongValueAction(key: String, value: Long) {
    this[longKey(key)] = value
}
