/*
 * Reads the stored userType integer from the preferences DataStore and blocks the calling thread
 * until it has a value, returning 0 when the key is absent.
 */
package com.jalriria.driver.business.mine.primary.model

import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import com.orhanobut.logger.Logger
import com.jalriria.driver.base.provider.DataStoreProvider
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * 读取当前账号身份类型
 */
internal object DriverTypeReader : () -> Int {

    /**
     * runBlocking lets non-suspending callers use this, and first() takes one snapshot and then
     * stops collecting.
     */
    override fun invoke(): Int = runBlocking {
        DataStoreProvider.instance.data.catch { exception ->
            Logger.d(exception.stackTraceToString())
            // A read error is logged and replaced by empty preferences, so the lookup falls back
            // to 0 instead of throwing.
            emit(emptyPreferences())
        }.map { preferences ->
            preferences[intPreferencesKey("userType")] ?: 0
        }.first()
    }
}
