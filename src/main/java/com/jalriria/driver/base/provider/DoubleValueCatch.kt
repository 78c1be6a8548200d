/*
 * Logs an error's stack trace at debug level, then emits empty preferences so downstream readers
 * fall back to their defaults.
 */
package com.jalriria.driver.base.provider

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

import com.orhanobut.logger.Logger

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Preferences>.logAndEmitEmpty(e: Throwable) {
    Logger.d(e.stackTraceToString())
    emit(emptyPreferences())
}
