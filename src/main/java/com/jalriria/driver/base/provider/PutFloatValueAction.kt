package com.jalriria.driver.base.provider

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longKey

/**
 * Stored under a long key, so readers must use longKey(key).
 */
internal suspend fun MutablePreferences.putFloatValueAction(key: String, value: Long){
    this[longKey(key)] = value
}
