/*
 * Offers two independent routes to an application context. applicationContext lazily fetches the
 * running Application by reflection with double-checked locking. getContext returns only what init
 * stored and throws until init runs.
 */
package com.jalriria.components.base.utils

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import androidx.annotation.GuardedBy
import java.lang.reflect.Method
import java.util.Objects

/**
 * 工具类基础，初始化context
 */
object AppUtils {

    @SuppressLint("PrivateApi")
    @GuardedBy("this")
    @Volatile
    private var sApplication: Application? = null
    val applicationContext: Application?
        get() {
            if (sApplication == null) {
                synchronized(this) {
                    // Checked again under the lock so concurrent first callers do the reflection
                    // once.
                    if (sApplication == null) {
                        try {
                            val clazz = Class.forName("android.app.ActivityThread")
                            val method: Method = clazz.getMethod("currentApplication")
                            sApplication = method.invoke(null) as Application
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            return sApplication
        }

    @SuppressLint("StaticFieldLeak")
    private var context: Context? = null

    /**
     * 只能在Application初始化的时候进行
     */
    fun init(context: Context) {
        // Keeps the application context rather than the argument, so an Activity passed in is not
        // retained.
        AppUtils.context = context.applicationContext
    }

    /**
     * requireNonNull throws with this message before init, so a null is never actually returned.
     */
    fun getContext(): Context? = Objects.requireNonNull(context, "should be initialized in application")
}
