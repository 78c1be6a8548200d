/*
 * Adapts a flow of preference snapshots into a flow of nullable ints read under one key name,
 * using IntValueCollector.
 */
package com.jalriria.driver.business.mine.primary

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NullableIntValueFlow(
	private val source: Flow<Preferences>,
	private val key: String,
):Flow<Int?> {
	/**
	 * Nothing is read until this runs; each collection subscribes to the source again with a new
	 * IntValueCollector.
	 */
	override suspend fun collect(collector: FlowCollector<Int?>) {
		source.collect(
			IntValueCollector(
				collector,
				key
			)
		)
	}
}
