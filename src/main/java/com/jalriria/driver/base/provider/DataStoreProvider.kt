package com.jalriria.driver.base.provider

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * TODO(DataStore相关配置提供者)
 */
object DataStoreProvider {

    @Volatile
    private var dataStore: DataStore<Preferences>? = null

    /**
     * TODO(DataStore配置项)
     */
    val instance: DataStore<Preferences> by lazy {
        // Captured once on first read; initDataStore must run before, otherwise this throws
        // NullPointerException.
        dataStore!!
    }

    /**
     * TODO(协程Job使用域)
     */
    val jobScope: CoroutineScope by lazy {
        // SupervisorJob keeps one failed child from cancelling the others.
        CoroutineScope(SupervisorJob())
    }

    /**
     * TODO(初始化DataStore)
     *
     * @param context Context 上下文
     */
    fun initDataStore(context: Context) {
        // Only the first call assigns; later calls keep the existing store.
        if (dataStore == null) {
            synchronized(this) {
                dataStore = context.dataStore
            }
        }
    }

}
