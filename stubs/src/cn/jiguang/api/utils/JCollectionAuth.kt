// Part of the stand-in for the JPush SDK; its top comment is in cn/jpush/android/api/JPushInterface.kt.
package cn.jiguang.api.utils

import android.content.Context
import cn.jpush.android.api.JPushInterface

/**
 * Part of the JPush stand-in (see cn/jpush/android/api/JPushInterface.kt): the user's consent to
 * the SDK's data collection. While consent stands (the default, or after setAuth(context, true)),
 * JPushInterface.init registers; after setAuth(context, false) it waits, and a later
 * setAuth(context, true) registers then.
 */
object JCollectionAuth {

    @Volatile
    private var authorized = true

    @JvmStatic
    fun setAuth(context: Context, auth: Boolean) {
        val granted = auth && !authorized
        authorized = auth
        if (granted) JPushInterface.onAuthGranted()
    }

    internal fun isAuthorized(): Boolean = authorized
}
