/*
 * Shows one download notification, updates its progress bar, and then turns it into a
 * tap-to-install notification or removes it. The builder and the notification manager live in
 * shared fields. notifyNotification with a title must run first, because the progress and success
 * updates do nothing while those fields are null, and cancelNotify clears both. Every call posts
 * under the same id, so each one replaces the notification already shown.
 */
package com.jalriria.components.download.compatible

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import java.io.File

object Notification8 {

    private val NOTIFICATION_ID = 100
    /**
     * Created lazily by getNotificationManager and reset to null by cancelNotify.
     */
    private var manager: NotificationManager?=null
    private var builder: NotificationCompat.Builder?=null
    private val channelid = "channelid"

    private fun getNotificationManager(context: Context): NotificationManager {
        if (manager == null) {
            manager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        }

        return manager!!
    }


    /**
     * 弹出通知栏
     * @param context       上下文
     * @param contentTitle  标题
     * @param smallIcon     图标
     */
    fun notifyNotification(context: Context, contentTitle: String, smallIcon: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = NotificationCompat.Builder(context, channelid)
            val channel_id = "channel_id"
            val channel_name = "channel_name"
            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel(channel_id, channel_name, importance)
            channel.canBypassDnd()
            channel.canShowBadge()
            channel.enableVibration(false)
            channel.audioAttributes

            // From API 26 a notification only shows if its channel exists. Creating a channel
            // whose id already exists does not add a second one.
            getNotificationManager(context).createNotificationChannel(channel)
        } else {
            builder = NotificationCompat.Builder(context, "channel_id")
        }
        // setChannelId overrides the id given to the builder, so the notification uses the
        // "channel_id" channel created above.
        val notification: Notification? = builder?.setContentTitle(contentTitle)?.setSmallIcon(smallIcon)?.setChannelId("channel_id")?.build()
        getNotificationManager(context).notify(NOTIFICATION_ID, notification)
        // Calls the Int overload to start the bar at 0%.
        notifyNotification(context, 0)
    }

    private var lastTime: Long = 0

    /**
     * 更新下载进度通知, 间隔不超过100ms的更新会被忽略
     * @param context
     * @param progress
     */
    fun notifyNotification(context: Context, progress: Int) {
        val currentTimeMillis = System.currentTimeMillis()
        // An update is dropped if it comes within 100 ms of the last one posted. With lastTime at
        // 1000, a call at 1080 is ignored and a call at 1101 posts.
        if (currentTimeMillis - lastTime > 100) {
            lastTime = currentTimeMillis
            if (builder != null) {
                builder?.setContentText("正在下载:$progress%")?.setProgress(100, progress, false)
                // FLAG_CANCEL_CURRENT replaces any earlier pending intent for request code 0 with
                // this one.
                val pendingIntent = PendingIntent.getActivity(
                    context, 0, Intent(),
                    PendingIntent.FLAG_CANCEL_CURRENT
                )
                builder?.setContentIntent(pendingIntent)
                manager?.notify(NOTIFICATION_ID, builder?.build())
            }
        }
    }


    /**
     * 取消通知
     */
    fun cancelNotify() {
        manager?.cancel(NOTIFICATION_ID)
        manager = null
        builder = null
    }

    fun downloadSuccess(context: Context, file: File) {
        if (builder != null) {
            // setAutoCancel makes the tap that opens the installer also dismiss the notification.
            builder?.setContentText("下载完成")?.setContentTitle("点击安装")?.setAutoCancel(true)
            //PendingIntent 安装应用, 此时应该已经取得apk文件
            val pendingIntent = PendingIntent.getActivity(
                context, 0, InstallApk8.getInstallApkIntent(context, file), 0
            )
            builder?.setContentIntent(pendingIntent)
            manager?.notify(NOTIFICATION_ID, builder?.build())
        }
    }


}
