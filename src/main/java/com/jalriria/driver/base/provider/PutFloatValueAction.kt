package com.jalriria.driver.base.provider

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.floatPreferencesKey

/**
 * Overwrites any existing entry with this name; read back using floatPreferencesKey(key).
 */
internal suspend fun MutablePreferences.putFloatValueAction(key: String, value: Float){
    this[floatPreferencesKey(key)] = value
}
