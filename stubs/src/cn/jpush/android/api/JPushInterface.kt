/*
 * Stand-in for the JPush Android SDK (cn.jpush.android.*, cn.jiguang.*: jpush + jcore aars),
 * which no registry here serves. There is no push cloud behind it: a push reaches the device
 * through cn/jpush/android/service/PushDelivery.kt, which posts its notification and sends it as a
 * broadcast to the app's JPushMessageReceiver (service/JPushServices.kt). What it does, locally:
 * - init(Context) gives the device a random registration id, kept in SharedPreferences
 *   ("jpush_stand_in"), once JCollectionAuth.setAuth(context, true) allows it (the default), and
 *   reports it to the app's receiver (onRegister); getRegistrationID returns it, or "" before.
 * - setAlias / deleteAlias keep or drop the alias in the same preferences.
 * - isNotificationEnabled asks NotificationManagerCompat; goToAppNotificationSettings opens the
 *   system settings page of this app's notifications.
 * - reportNotificationOpened has nowhere to report to and only logs.
 * - setDebugMode(true) turns on android.util.Log output (tag "JPush").
 */
package cn.jpush.android.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.service.PushDelivery
import java.util.UUID

object JPushInterface {

    private const val TAG = "JPush"
    private const val PREFS = "jpush_stand_in"
    private const val KEY_REGISTRATION_ID = "registration_id"
    private const val KEY_ALIAS = "alias"

    @Volatile
    private var debug = false

    /** The application context given to init, or null before init. */
    @Volatile
    private var initialized: Context? = null

    @JvmStatic
    fun setDebugMode(debug: Boolean) {
        this.debug = debug
    }

    @JvmStatic
    fun init(context: Context) {
        val app = context.applicationContext ?: context
        initialized = app
        if (JCollectionAuth.isAuthorized()) register(app) else log("init: waiting for JCollectionAuth.setAuth(context, true)")
    }

    /** Registers now if init has run; JCollectionAuth calls this when the user consents after init. */
    internal fun onAuthGranted() {
        initialized?.let { register(it) }
    }

    private fun register(context: Context) {
        val prefs = prefs(context)
        if (prefs.getString(KEY_REGISTRATION_ID, null).isNullOrEmpty()) {
            val id = UUID.randomUUID().toString().replace("-", "")
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply()
            log("registered locally, registration id $id")
        }
        PushDelivery.registered(context, getRegistrationID(context))
    }

    @JvmStatic
    fun getRegistrationID(context: Context?): String {
        if (context == null) return ""
        return prefs(context).getString(KEY_REGISTRATION_ID, null) ?: ""
    }

    @JvmStatic
    fun setAlias(context: Context, sequence: Int, alias: String?) {
        if (alias.isNullOrBlank()) {
            Log.w(TAG, "setAlias($sequence): empty alias ignored")
            return
        }
        prefs(context).edit().putString(KEY_ALIAS, alias).apply()
        log("setAlias($sequence): $alias")
    }

    @JvmStatic
    fun deleteAlias(context: Context, sequence: Int) {
        prefs(context).edit().remove(KEY_ALIAS).apply()
        log("deleteAlias($sequence)")
    }

    /** 1 when this app may post notifications, 0 when the user has turned them off. */
    @JvmStatic
    fun isNotificationEnabled(context: Context): Int =
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) 1 else 0

    @JvmStatic
    fun goToAppNotificationSettings(context: Context) {
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        }
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @JvmStatic
    fun reportNotificationOpened(context: Context, msgId: String?, whichPushSDK: Byte) {
        log("notification $msgId opened (channel $whichPushSDK); no push service to report it to")
    }

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private fun log(message: String) {
        if (debug) Log.d(TAG, message)
    }
}
