/*
 * Runs as a foreground service that starts a location client and rebroadcasts each fix only to the
 * app's own package, until a close broadcast stops it. The receiver registered in onCreate is
 * unregistered in onDestroy, where location also stops.
 */
package com.jalriria.components.location

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

/**
 * 后台定位服务：以前台服务按 "interval"（毫秒）持续定位，每个定位以 "location_in_background" 广播
 * （"result" 为定位）发给应用；收到 Utils.getCloseBrodecastIntent() 后停止定位并结束。
 */
class LocationService : Service() {

    private val closeReceiver = object : BroadcastReceiver() {
        // stopSelf leads to onDestroy, which stops location and drops this receiver.
        override fun onReceive(context: Context, intent: Intent) = stopSelf()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        ContextCompat.registerReceiver(
            this, closeReceiver, IntentFilter(Utils.ACTION_CLOSE_LOCATION_SERVICE), ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from Android 8; the package name serves as the
            // channel id, matching the builder below.
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(packageName, "定位", NotificationManager.IMPORTANCE_LOW)
            )
        }
        val notification = NotificationCompat.Builder(this, packageName)
            .setContentTitle("正在上传位置")
            .setSmallIcon(applicationInfo.icon)
            .build()
        // Runs the service in the foreground with this notification shown for as long as it
        // tracks.
        startForeground(NOTIFICATION_ID, notification)
        // A null intent, as on a sticky restart, or a missing extra falls back to 2000 ms between
        // fixes.
        LocationClientFactory.initClient(applicationContext, { location ->
            sendBroadcast(Intent("location_in_background").setPackage(packageName).putExtra("result", location))
        }, LocationClientFactory.initOption(intent?.getLongExtra("interval", 2000L) ?: 2000L))
        LocationClientFactory.startLocation()
        // START_STICKY asks the system to restart the service after killing it, delivering a null
        // intent.
        return START_STICKY
    }

    override fun onDestroy() {
        unregisterReceiver(closeReceiver)
        LocationClientFactory.stopLocation()
        super.onDestroy()
    }

    private companion object {
        const val NOTIFICATION_ID = 1025
    }
}
