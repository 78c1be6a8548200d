package com.jalriria.driver

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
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

/** 高德地图 installed on the device, taking its route-plan URIs. */
fun installGaodeMap() {
    val app = RuntimeEnvironment.getApplication()
    val amap = ComponentName("com.autonavi.minimap", "com.autonavi.minimap.RoutePlanActivity")
    shadowOf(app.packageManager).addActivityIfNotPresent(amap)
    shadowOf(app.packageManager).addIntentFilterForActivity(amap, IntentFilter(Intent.ACTION_VIEW).apply {
        addCategory(Intent.CATEGORY_DEFAULT)
        addDataScheme("amapuri")
    })
}
