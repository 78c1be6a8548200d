package com.jalriria.driver

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.jalriria.driver.base.provider.DataStoreProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until the condition holds; network calls finish on other threads. */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        if (System.currentTimeMillis() > end) fail("condition not met in $timeoutMs ms")
        ShadowLooper.idleMainLooper()
        Thread.sleep(10)
    }
}

/** Empties the app's DataStore, then writes the given preferences. */
fun resetStore(vararg entries: Preferences.Pair<*>) = runBlocking {
    DataStoreProvider.instance.edit {
        it.clear()
        it.putAll(*entries)
    }
}

fun <T> stored(key: Preferences.Key<T>): T? = runBlocking { DataStoreProvider.instance.data.first()[key] }

/** The class name of the next activity the app started (TheRouter starts them from the application). */
fun nextStartedClass(): String? =
    shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className
