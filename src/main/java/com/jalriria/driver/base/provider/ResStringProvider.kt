/*
 * Resolves string resources through the application-wide context held by BaseApplication. A lookup
 * that throws returns a shared unknown-error message instead.
 */
package com.jalriria.driver.base.provider

import com.jalriria.driver.base.BaseApplication
import com.jalriria.driver.base.R

/**
 * @describe: 获取字符串资源提供者
 */
class ResStringProvider {
    companion object {
        //保证全局唯一
        val instance: ResStringProvider by lazy {
            ResStringProvider()
        }

        /**
         * Resolved once on first use; BaseApplication.instance must already be set by then.
         */
        val defaultValue: String by lazy {
            BaseApplication.instance.getString(R.string.base_msg_unknown_error)
        }
    }

    fun getResString(resId: Int): String {
        // Any exception from getString, such as one from an invalid resId, is caught, and
        // defaultValue is returned instead.
        return kotlin.runCatching {
            BaseApplication.instance.getString(resId)
        }.getOrDefault(defaultValue)
    }
}
