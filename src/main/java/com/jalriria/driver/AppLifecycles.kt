/*
 * Three start-up modules set up the app's libraries when the application is created: base
 * services, routing, then push. Each module works only in onCreate and does nothing in
 * onAttachBaseContext. The push module reads the privacy flag from DataStore, so it depends on
 * DataStore being opened by the base module (priority 0) before it runs. When the flag is not yet
 * set, the push module waits for the user's agreement before setting up push.
 */
package com.jalriria.driver

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.datastore.preferences.core.booleanPreferencesKey
import cn.jpush.android.api.JPushInterface
import cn.jiguang.api.utils.JCollectionAuth
import com.hjq.toast.Toaster
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jalriria.driver.base.ActivityStack
import com.jalriria.driver.base.liefecycle.ApplicationLifecycle
import com.jalriria.driver.base.provider.DataStoreProvider
import com.jalriria.driver.base.provider.LoggerProvider
import com.jalriria.driver.base.provider.ThirdLibraryProvider
import com.therouter.TheRouter
import com.therouter.router.initRouteMap
import com.therouter.setContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/*
 * The app's start-up modules. BaseApplication loads them with ServiceLoader
 * (resources/META-INF/services) and calls them by priority.
 */

/**
 * 基础模块：DataStore、日志、Toast、Activity栈
 */
class BaseModuleLifecycle : ApplicationLifecycle {

    override fun onAttachBaseContext(context: Context) {
    }

    override fun onCreate(application: Application) {
        DataStoreProvider.initDataStore(application)
        LoggerProvider.instance.initLogger(BuildConfig.DEBUG)
        Toaster.init(application)
        // Every activity is added to ActivityStack when created and removed when destroyed, so the
        // stack holds the activities still alive.
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
                ActivityStack.instance.addActivity(activity)

            override fun onActivityDestroyed(activity: Activity) =
                ActivityStack.instance.removeActivity(activity)

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    override fun priority(): Int = 0
}

/**
 * 路由模块：初始化TheRouter，并同步加载路由表assets/therouter/routeMap.json，使首次跳转前路由已就绪
 */
class RouterModuleLifecycle : ApplicationLifecycle {

    override fun onAttachBaseContext(context: Context) {
    }

    override fun onCreate(application: Application) {
        setContext(application)
        TheRouter.init(application)
        initRouteMap()
    }

    override fun priority(): Int = 1
}

/**
 * 推送模块：同意隐私协议后才初始化JPush
 */
class PushModuleLifecycle : ApplicationLifecycle {

    override fun onAttachBaseContext(context: Context) {
    }

    override fun onCreate(application: Application) {
        // runBlocking holds the calling thread until DataStore yields its first value; a missing
        // key counts as not agreed.
        val isAgreePrivacy = runBlocking {
            DataStoreProvider.instance.data.map {
                it[booleanPreferencesKey(ThirdLibraryProvider.DATA_STORE_KEY_PRIVACY)] ?: false
            }.first()
        }
        if (isAgreePrivacy) {
            initPush(application)
        } else {
            // The observer is never removed here, so it lasts as long as the process; a true value
            // posted under the privacy key starts push.
            LiveEventBus.get(ThirdLibraryProvider.DATA_STORE_KEY_PRIVACY, Boolean::class.java)
                .observeForever { if (it) initPush(application) }
        }
    }

    private fun initPush(application: Application) {
        // Collection consent is granted before JPushInterface.init is called.
        JCollectionAuth.setAuth(application, true)
        JPushInterface.init(application)
    }

    override fun priority(): Int = 2
}
