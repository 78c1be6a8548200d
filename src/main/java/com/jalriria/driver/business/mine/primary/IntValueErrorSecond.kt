package com.jalriria.driver.business.mine.primary

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import com.orhanobut.logger.Logger
import kotlinx.coroutines.flow.FlowCollector

// Logs the read failure and continues with empty preferences.
internal suspend fun FlowCollector<Preferences>.intValueErrorSecond(throwable: Throwable) {
    Logger.d(throwable.stackTraceToString())
    // Downstream collectors then see a missing key and emit their 0 default rather than failing.
    emit(emptyPreferences())
}
