/*
 * Reads and writes strings and booleans in the app's private SharedPreferences file, reached
 * through AppUtils.applicationContext, which must be set before the first call.
 */
package com.jalriria.components.base.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * 键值存储，保存在应用的 SharedPreferences 文件 "sp_utils" 中
 */
object SPUtils {

    private val preferences: SharedPreferences
        get() = AppUtils.applicationContext!!.getSharedPreferences("sp_utils", Context.MODE_PRIVATE)

    /**
     * Returns defaultValue when the key holds no string.
     */
    @JvmStatic
    fun getString(key: String, defaultValue: String): String = preferences.getString(key, defaultValue) ?: defaultValue

    /**
     * apply() saves in the background, but the new value can be read at once in this process.
     */
    @JvmStatic
    fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = preferences.getBoolean(key, defaultValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()
}
