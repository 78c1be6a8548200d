package com.jalriria.driver.base.provider

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey

/**
 * Stored under a long key, so readers must use longPreferencesKey(key).
 */
internal suspend fun MutablePreferences.putFloatValueAction(key: String, value: Long){
    this[longPreferencesKey(key)] = value
}
