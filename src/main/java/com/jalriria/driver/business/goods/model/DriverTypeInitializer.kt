/*
 * Reads the stored user type synchronously for callers that cannot suspend, taking a single
 * snapshot of the preference store.
 */
package com.jalriria.driver.business.goods.model

import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import com.orhanobut.logger.Logger
import com.jalriria.driver.base.provider.DataStoreProvider
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Reads the stored "userType" value, falling back to 0 when it is missing or the store fails.
 */
internal object DriverTypeInitializer : () -> Int {
    override fun invoke(): Int {
        // runBlocking holds the calling thread until the store yields its first value.
        return runBlocking {
            DataStoreProvider.instance.data
                .catch {
                    Logger.d(it.stackTraceToString())
                    // Emitting empty preferences lets the map below resolve the missing key to 0
                    // instead of propagating the error.
                    emit(emptyPreferences())
                }
                .map {
                    it[intPreferencesKey("userType")] ?: 0
                }
                .first()
        }
    }

}
