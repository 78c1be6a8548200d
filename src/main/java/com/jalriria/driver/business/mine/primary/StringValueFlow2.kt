/*
 * Turns a flow of preference snapshots into a flow of strings for one key name by passing each
 * snapshot through StringValueCollector2.
 */
package com.jalriria.driver.business.mine.primary

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringValueFlow2(
	private val source: Flow<Preferences>,
	private val key: String,
):Flow<String?> {
	/**
	 * Each collection subscribes to the source again, and a missing key comes out as an empty
	 * string.
	 */
	override suspend fun collect(collector: FlowCollector<String?>) {
		source.collect(
			StringValueCollector2(
				collector,
				key
			)
		)
	}
}
