/*
 * Handles a failure in a preference flow by logging the stack trace, then emitting one empty
 * snapshot so collection can still go on.
 */
package com.jalriria.driver.business.mine.primary

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import com.orhanobut.logger.Logger
import kotlinx.coroutines.flow.FlowCollector

class StringValueErrorHandler {
	suspend operator fun invoke(
		collector: FlowCollector<in Preferences>,
		e: Throwable
	) {
		Logger.d(e.stackTraceToString(), *emptyArray<Any>())
		// An empty snapshot has no keys, so a string collector downstream turns it into an empty
		// string.
		collector.emit(emptyPreferences())
	}
}
