/*
 * Reads the string stored under the given key name from each preference snapshot and passes it
 * downstream, one emission per snapshot.
 */
package com.jalriria.driver.business.mine.primary

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class StringValueCollector3(
	private val collector: FlowCollector<String?>,
	private val key: String,
):FlowCollector<Preferences> {
	override suspend fun emit(value: Preferences) {
		// The elvis turns a missing entry into an empty string, so null never reaches the
		// downstream collector despite its nullable type.
		collector.emit(
			value[
				stringPreferencesKey(
					key
				)
			]
				?:""
		)
	}
}
