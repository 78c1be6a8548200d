package com.jalriria.driver.base.provider

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringKey

/**
 * Overwrites any existing entry with this name; read back using stringKey(key).
 */
internal suspend fun MutablePreferences.putStringValueAction(key: String, value: String) {
    this[stringKey(key)] = value
}
