/*
 * Stores the SSO token in the preferences DataStore under key "sso_token", overwriting any earlier
 * value.
 */
package com.jalriria.driver.login.repository

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import com.jalriria.driver.base.provider.DataStoreProvider

suspend fun saveSSOToken(ssoToken: String) {
    DataStoreProvider.instance.edit { it[stringPreferencesKey("sso_token")] = ssoToken }
}
