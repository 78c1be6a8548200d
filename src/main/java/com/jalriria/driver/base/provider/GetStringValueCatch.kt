package com.jalriria.driver.base.provider

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import com.orhanobut.logger.Logger
import kotlinx.coroutines.flow.FlowCollector

// Logs the read failure and falls back to empty preferences.
private suspend fun FlowCollector<Preferences>.getStringValueCatch(e: Throwable) {
    // Emitting instead of rethrowing keeps the flow alive; every key then reads as missing.
    Logger.d(e.stackTraceToString())
    emit(emptyPreferences())
}
