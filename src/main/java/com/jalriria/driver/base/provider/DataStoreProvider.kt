/*
 * Wraps one Preferences DataStore named dsp_driver and offers typed put and get helpers keyed by
 * plain strings, plus helpers for specific app keys. initDataStore must run before the first use
 * of instance, which captures the stored reference once. Writes go through edit and return the
 * resulting Preferences. Reads return Flows that map a missing key or a read error to a type
 * default such as "", 0 or false.
 */
package com.jalriria.driver.base.provider

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.jalriria.driver.business.mine.tools.setting.model.UpgradeVersionResult
import com.orhanobut.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * DESC 数据存储容器
 *
 * 1.扩展函数，在Context中实例化DataStore对象: preferencesDataStore(name = )
 * 2.創建存儲key: stringPreferencesKey(name = )/intPreferencesKey()/longPreferencesKey()/booleanPreferencesKey()/doublePreferencesKey()
 * 3.實現函數:
 *      (1).存儲：dataStore.edit{it[key] = value}
 *      (2).讀取：1.dataStore.data.map {it[key]?:""}(String型);
 *              2.dataStore.data.map {it[key]?:0}(Int型);
 *              3.dataStore.data.map {it[key]?:0L}(Long型);
 *              4.dataStore.data.map {it[key]?:.0F}(Float型);
 *              5.dataStore.data.map {it[key]?:false}(Boolean型);
 */

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "dsp_driver")

/**
 * TODO(DataStore相关配置提供者)
 */
object DataStoreProvider {

    // Volatile so that a value written in initDataStore is visible to other threads reading it
    // through instance.
    @Volatile
    private var store: DataStore<Preferences>? = null

    /**
     * TODO(DataStore配置项)
     */
    val instance: DataStore<Preferences> by lazy {
        // Evaluated on first access. If initDataStore has not run yet, !! throws
        // NullPointerException. lazy stores no value after a throw, so a later access made after
        // initialization succeeds.
        store!!
    }

    /**
     * TODO(协程Job使用域)
     */
    val jobScope: CoroutineScope by lazy {
        // SupervisorJob keeps one failing child from cancelling the others in this scope. The
        // context has no dispatcher, so launches use Dispatchers.Default.
        CoroutineScope(SupervisorJob())
    }

    /**
     * TODO(初始化DataStore)
     *
     * @param context Context 上下文
     */
    fun initDataStore(context: Context) {
        // The null check sits outside the lock, but context.dataStore comes from a single
        // top-level preferencesDataStore delegate. A repeated assignment therefore stores the same
        // object.
        if (store == null) {
            synchronized(this) {
                store = context.dataStore
            }
        }
    }

    /**
     * 存儲String值
     */
    suspend inline fun putStringValue(key: String, value: String): Preferences {
        // edit runs the block as one atomic read-modify-write, suspends until the change is
        // persisted, and returns the new snapshot.
        return instance.edit {
            it[stringPreferencesKey(key)] = value
        }
    }

    /**
     * 存儲Int值
     */
    suspend inline fun putIntValue(key: String, value: Int): Preferences {
        return instance.edit {
            it[intPreferencesKey(key)] = value
        }
    }

    /**
     * 存儲Long值
     */
    suspend inline fun putLongValue(key: String, value: Long): Preferences {
        return instance.edit {
            it[longPreferencesKey(key)] = value
        }
    }

    /**
     * 存儲Float值
     */
    suspend inline fun putFloatValue(key: String, value: Long): Preferences {
        return instance.edit {
            // This overload takes a Long and converts it to Float, so large values lose precision;
            // for example, 16777217L is stored as 16777216f.
            it[floatPreferencesKey(key)] = value.toFloat()
        }
    }

    /**
     * 存儲Float值
     */
    suspend inline fun putFloatValue(key: String, value: Float): Preferences {
        return instance.edit {
            it[floatPreferencesKey(key)] = value
        }
    }

    /**
     * 存儲Double值
     */
    suspend inline fun putDoubleValue(key: String, value: Double): Preferences {
        return instance.edit {
            it[doublePreferencesKey(key)] = value
        }
    }

    /**
     * 存儲Boolean值
     */
    suspend inline fun putBooleanValue(key: String, value: Boolean): Preferences {
        return instance.edit {
            it[booleanPreferencesKey(key)] = value
        }
    }

    /**
     * 獲取String值
     */
    suspend inline fun getStringValue(key: String): Flow<String> {
        // catch handles only failures from reading the store. It logs them and emits empty
        // Preferences once, so the map below yields the default and the flow then completes.
        return instance.data.catch {
            Logger.d(it.stackTraceToString())
            emit(emptyPreferences())
        }.map {
            // An absent key maps to "", so callers cannot tell a stored empty string from a
            // missing entry.
            it[stringPreferencesKey(key)] ?: ""
        }
    }

    /**
     * 獲取Int值
     */
    suspend inline fun getIntValue(key: String): Flow<Int> {
        return instance.data.catch {
            Logger.d(it.stackTraceToString())
            emit(emptyPreferences())
        }.map {
            it[intPreferencesKey(key)] ?: 0
        }
    }

    /**
     * 獲取Long值
     */
    suspend inline fun getLongValue(key: String): Flow<Long> {
        return instance.data.catch {
            Logger.d(it.stackTraceToString())
            emit(emptyPreferences())
        }.map {
            it[longPreferencesKey(key)] ?: 0L
        }
    }

    /**
     * 獲取Float值
     */
    suspend inline fun getFloatValue(key: String): Flow<Float> {
        return instance.data.catch {
            Logger.d(it.stackTraceToString())
            emit(emptyPreferences())
        }.map {
            it[floatPreferencesKey(key)] ?: .0F
        }
    }

    /**
     * 獲取Double值
     */
    suspend inline fun getDoubleValue(key: String): Flow<Double> {
        return instance.data.catch {
            Logger.d(it.stackTraceToString())
            emit(emptyPreferences())
        }.map {
            it[doublePreferencesKey(key)] ?: 0.0
        }
    }

    /**
     * 獲取Boolean值
     */
    suspend inline fun getBooleanValue(key: String): Flow<Boolean> {
        return instance.data.catch {
            Logger.d(it.stackTraceToString())
            emit(emptyPreferences())
        }.map {
            it[booleanPreferencesKey(key)] ?: false
        }
    }

    /**
     * 清空所有存儲對象
     */
    suspend inline fun clear(): Preferences {
        // Removes every key, including the privacy consent key that deleteLoginInfo keeps.
        return instance.edit {
            it.clear()
        }
    }

    /**
     * DataStore instance, under the name LoginRepository uses
     */
    val dataStore: DataStore<Preferences>
        get() = instance

    /**
     * 身份类型（key userType）
     */
    val driverType: Flow<Int>
        get() = instance.data.map { it[intPreferencesKey("userType")] ?: 0 }

    /**
     * 登录手机号（key userPhone）
     */
    val loginInfo: Flow<String>
        get() = instance.data.map { it[stringPreferencesKey("userPhone")] ?: "" }

    suspend fun saveUpgradeInfo(info: UpgradeVersionResult?) {
        // Null removes the entry instead of storing JSON, so a later read of upgradeInfo gives the
        // string default. A new Gson is built on each call.
        instance.edit { if (info == null) it.remove(stringPreferencesKey("upgradeInfo")) else it[stringPreferencesKey("upgradeInfo")] = Gson().toJson(info) }
    }

    /**
     * 删除登录信息，隐私协议的同意保留
     */
    suspend fun deleteLoginInfo() {
        // filter copies the keys into a new list before anything is removed, so the map is not
        // changed while it is walked. Every key except the one named by
        // ThirdLibraryProvider.DATA_STORE_KEY_PRIVACY is removed, tokens included.
        instance.edit { preferences ->
            preferences.asMap().keys.filter { it.name != ThirdLibraryProvider.DATA_STORE_KEY_PRIVACY }.forEach { preferences.remove(it) }
        }
    }

    // Each of these delete helpers removes a single key and leaves the rest, unlike
    // deleteLoginInfo and clear.
    suspend fun deleteTrafficLight() {
        instance.edit { it.remove(stringPreferencesKey("trafficLight")) }
    }

    suspend fun deleteDriverNavConfig() {
        instance.edit { it.remove(stringPreferencesKey("driverNavConfig")) }
    }

    suspend fun deleteAvoidRoadInfo() {
        instance.edit { it.remove(stringPreferencesKey("avoidRoadInfo")) }
    }

    suspend fun saveNeedForceCheckIdentify(need: Boolean) {
        // Stored through putBooleanValue, so it reads back with getBooleanValue under the same
        // name and defaults to false when absent.
        putBooleanValue("needForceCheckIdentify", need)
    }

    suspend fun saveOrderRefreshInterval(interval: Int) {
        // A missing interval reads back as 0 through getIntValue.
        putIntValue("orderRefreshInterval", interval)
    }

    suspend fun saveNeedHideSignCode(need: Boolean) {
        putBooleanValue("needHideSignCode", need)
    }

    suspend fun saveApkFilePath(path: String) {
        putStringValue("apkFilePath", path)
    }
}
