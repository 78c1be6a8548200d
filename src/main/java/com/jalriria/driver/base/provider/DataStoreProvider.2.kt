package com.jalriria.driver.base.provider

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import com.orhanobut.logger.Logger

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
 * 存儲String值
 */
suspend inline fun putStringValue(key: String, value: String): Preferences {
    // edit applies the change as one atomic write and returns the preferences as they are after
    // it.
    return DataStoreProvider.getInstance().edit {
        it[stringPreferencesKey(key)] = value
    }
}

/**
 * 存儲Int值
 */
suspend inline fun putIntValue(key: String, value: Int): Preferences {
    return DataStoreProvider.getInstance().edit {
        it[intPreferencesKey(key)] = value
    }
}

/**
 * 存儲Long值
 */
suspend inline fun putLongValue(key: String, value: Long): Preferences {
    return DataStoreProvider.getInstance().edit {
        it[longPreferencesKey(key)] = value
    }
}

/**
 * 存儲Float值
 */
suspend inline fun putFloatValue(key: String, value: Long): Preferences {
    return DataStoreProvider.getInstance().edit {
        // The Long is converted to Float, so values above 2^24 lose precision: 16777217 is stored
        // as 16777216.
        it[floatPreferencesKey(key)] = value.toFloat()
    }
}

/**
 * 存儲Double值
 */
suspend inline fun putDoubleValue(key: String, value: Double): Preferences {
    return DataStoreProvider.getInstance().edit {
        it[doublePreferencesKey(key)] = value
    }
}

/**
 * 存儲Boolean值
 */
suspend inline fun putBooleanValue(key: String, value: Boolean): Preferences {
    return DataStoreProvider.getInstance().edit {
        it[booleanPreferencesKey(key)] = value
    }
}

/**
 * 獲取String值
 */
suspend inline fun getStringValue(key: String): Flow<String> {
    // If reading fails, the error is only logged and an empty snapshot is emitted in its place, so
    // the collector receives the default below rather than an exception.
    return DataStoreProvider.getInstance().data.catch {
        Logger.d(it.stackTraceToString())
        emit(emptyPreferences())
    }.map {
        // A missing key yields "", so a stored empty string cannot be told apart from no value at
        // all.
        it[stringPreferencesKey(key)] ?: ""
    }
}

/**
 * 獲取Int值
 */
suspend inline fun getIntValue(key: String): Flow<Int> {
    // On a read failure this yields 0, the same as a missing key, because the empty snapshot is
    // mapped like any other.
    return DataStoreProvider.getInstance().data.catch {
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
    return DataStoreProvider.getInstance().data.catch {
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
    return DataStoreProvider.getInstance().data.catch {
        Logger.d(it.stackTraceToString())
        emit(emptyPreferences())
    }.map {
        // A missing key or a read failure both give 0.0F here.
        it[floatPreferencesKey(key)] ?: .0F
    }
}

/**
 * 獲取Double值
 */
suspend inline fun getDoubleValue(key: String): Flow<Double> {
    return DataStoreProvider.getInstance().data.catch {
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
    return DataStoreProvider.getInstance().data.catch {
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
    // Removes every key in this store, including keys not written through these helpers.
    return DataStoreProvider.getInstance().edit {
        it.clear()
    }
}
