/*
 * Wipes every key in the shared preferences DataStore, not only login entries.
 */
package com.jalriria.driver.business.mine.primary.model

import androidx.datastore.preferences.core.edit

import com.jalriria.driver.base.provider.DataStoreProvider

private suspend fun clearLoginPreferences() {
    DataStoreProvider.instance.edit { it.clear() }
}
