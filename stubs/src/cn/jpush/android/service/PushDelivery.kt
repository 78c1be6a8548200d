// Part of the stand-in for the JPush SDK; its top comment is in cn/jpush/android/api/JPushInterface.kt.
package cn.jpush.android.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import cn.jpush.android.api.NotificationMessage

/**
 * Part of the JPush stand-in: what reaches the device from JPush's push cloud, which cannot be had
 * here. Each event goes as a broadcast (action [ACTION], limited to the app's package) to the app's
 * JPushMessageReceiver, whose onReceive calls the matching callback.
 * - [push] is a notification push arriving: it posts the notification to the system and sends
 *   "arrived"; a tap on the notification sends "opened" through the notification's PendingIntent.
 * - [registered] is the registration result, sent by JPushInterface.init.
 */
object PushDelivery {

    /** The action the app's receiver declares in its manifest intent-filter. */
    const val ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE"
    internal const val EXTRA_EVENT = "stand_in_event"
    internal const val EXTRA_REGISTRATION_ID = "registration_id"
    private const val EXTRA_MSG_ID = "msg_id"
    private const val EXTRA_TITLE = "title"
    private const val EXTRA_CONTENT = "content"
    private const val EXTRA_EXTRAS = "extras"
    private const val CHANNEL = "jpush_stand_in"

    /** Posts the notification of a push and reports its arrival; returns the notification id. */
    @JvmStatic
    fun push(context: Context, msgId: String, title: String, content: String, extras: String = "{}"): Int {
        val id = msgId.hashCode()
        val opened = event(context, "opened").putExtra(EXTRA_MSG_ID, msgId).putExtra(EXTRA_TITLE, title)
            .putExtra(EXTRA_CONTENT, content).putExtra(EXTRA_EXTRAS, extras)
        val tap = PendingIntent.getBroadcast(
            context, id, opened, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val manager = context.getSystemService(NotificationManager::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL, "推送", NotificationManager.IMPORTANCE_DEFAULT))
        }
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(title)
            .setContentText(content)
            .setContentIntent(tap)
            .setAutoCancel(true)
            .build()
        manager.notify(id, notification)
        context.sendBroadcast(Intent(opened).putExtra(EXTRA_EVENT, "arrived"))
        return id
    }

    internal fun registered(context: Context, registrationId: String) {
        context.sendBroadcast(event(context, "register").putExtra(EXTRA_REGISTRATION_ID, registrationId))
    }

    private fun event(context: Context, name: String): Intent =
        Intent(ACTION).setPackage(context.packageName).putExtra(EXTRA_EVENT, name)

    internal fun message(intent: Intent) = NotificationMessage(
        intent.getStringExtra(EXTRA_MSG_ID), intent.getStringExtra(EXTRA_TITLE),
        intent.getStringExtra(EXTRA_CONTENT), intent.getStringExtra(EXTRA_EXTRAS)
    )
}
