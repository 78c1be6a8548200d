/*
 * Logs a preferences flow failure and replaces it with an empty Preferences, so the downstream
 * receives no stored values instead of the exception.
 */
package com.jalriria.driver.business.mine.primary

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesFactory

import com.orhanobut.logger.Logger

import kotlinx.coroutines.flow.FlowCollector

class PreferenceErrorHandler : suspend FlowCollector<Preferences>.(Throwable) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<Preferences>, e: Throwable) {
        Logger.d(e.stackTraceToString())
        // Downstream reads of any key on this empty object return null.
        collector.emit(PreferencesFactory.createEmpty())
    }
}
