/*
 * Application that keeps a static reference to itself and forwards its attach and create callbacks
 * to every module lifecycle listed by ModuleLifecycleProxy. attachBaseContext runs before
 * onCreate, and instance is assigned only in onCreate, so reading instance from an
 * onAttachBaseContext callback throws.
 */
package com.jalriria.driver.base

import android.app.Application
import android.content.Context
import com.jalriria.driver.base.liefecycle.ModuleLifecycleProxy

open class BaseApplication : Application() {

    companion object {
        private lateinit var application: Application

        val instance: Context
            get() = application

    }

    /**
     * First touched in attachBaseContext; synchronized lazy creation yields a single proxy.
     */
    private val lifecycleProxy: ModuleLifecycleProxy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ModuleLifecycleProxy()
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned before the module callbacks so they can read instance.
        application = this

        for (lifecycle in lifecycleProxy.lifecycleList) {
            lifecycle.onCreate(application)
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        for (lifecycle in lifecycleProxy.lifecycleList) {
            lifecycle.onAttachBaseContext(this)
        }
    }

}
