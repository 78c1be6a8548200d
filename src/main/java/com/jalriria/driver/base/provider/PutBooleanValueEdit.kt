/*
 * Builds an edit block that stores value under the boolean preferences key named by key whenever
 * it runs against mutable preferences.
 */
package com.jalriria.driver.base.provider

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

private fun putBooleanValueEdit(
    key: String,
    value: Boolean
): suspend (MutablePreferences) -> Unit {
    return {
        it[booleanPreferencesKey(key)] = value
    }
}
