package com.jalriria.driver.base.provider

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intKey

/**
 * Overwrites any existing entry with this name; read back using intKey(key).
 */
internal suspend fun MutablePreferences.putIntValueAction(key: String, value: Int) {
    this[intKey(key)] = value
}
