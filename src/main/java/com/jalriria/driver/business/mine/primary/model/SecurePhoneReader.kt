/*
 * Suspending read of the stored userPhone string from the preferences DataStore, which returns an
 * empty string when the key is absent or reading fails.
 */
package com.jalriria.driver.business.mine.primary.model

import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.orhanobut.logger.Logger
import com.jalriria.driver.base.provider.DataStoreProvider
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * 读取用户手机号
 */
internal object SecurePhoneReader : suspend () -> String {

    /**
     * first() takes the current snapshot and cancels collection, so the call does not wait for
     * later updates.
     */
    override suspend operator fun invoke(): String = DataStoreProvider.instance.data.catch { exception ->
        Logger.d(exception.stackTraceToString())
        emit(emptyPreferences())
    }.map { preferences ->
        preferences[stringPreferencesKey("userPhone")] ?: ""
    }.first()
}
