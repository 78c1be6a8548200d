/*
 * Resets the global Logger to hold one Android adapter with a pretty format and the given tag. It
 * prints every level when the debug flag is true and nothing otherwise.
 */
package com.jalriria.driver.base.provider

import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy

class LoggerProvider private constructor() {

    /**
     * 初始化Logger
     *
     * @param isDebug 是否支持打印，用于控制[initLogAdapter] 的[isDebug]
     * @param tag 日志tag，默认为"SCM"
     */
    fun initLogger(isDebug: Boolean, tag: String = "SCM") {
        // Clearing first stops repeated calls from stacking adapters, which would print each log
        // several times.
        Logger.clearLogAdapters()
        initLogAdapter(isDebug = isDebug, tag)
    }

    /**
     * 添加日志适配器
     *
     * @param isDebug 是否支持输出日志
     */
    private fun initLogAdapter(isDebug: Boolean, tag: String = "driver") {
        // 初始化日志tag
        val formatStrategy: PrettyFormatStrategy = PrettyFormatStrategy.newBuilder().tag(tag).build()
        // 添加日志适配器
        Logger.addLogAdapter(object : AndroidLogAdapter(formatStrategy) {
            // The flag is captured when the adapter is built, so changing it later needs another
            // initLogger call.
            override fun isLoggable(priority: Int, tag: String?): Boolean = isDebug
        })
    }

    companion object {
        val instance: LoggerProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LoggerProvider()
        }
    }
}
