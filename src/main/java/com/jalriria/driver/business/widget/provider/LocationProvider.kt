/*
 * Wraps one lazily built AMap location client and turns its callbacks into a conflated Flow,
 * keeping the latest fix in `location`. The client is built on the first call to startLocation,
 * stopLocation or destroyLocation, or on the first collection of locationFlow. Building it first
 * sets the privacy flags and then attaches a notification for background location. Fixes reach
 * collectors only while a collector holds the listener and startLocation has been called.
 */
package com.jalriria.driver.business.widget.provider

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.jalriria.driver.R
import com.jalriria.driver.base.BaseApplication

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate

object LocationProvider {
    /**
     * updatePrivacy runs inside the initializer so the privacy flags are set before the client is
     * constructed.
     */
    private val locationClient: AMapLocationClient by lazy {
        updatePrivacy()
        AMapLocationClient(BaseApplication.instance).apply {
            setLocationOption(
                AMapLocationClientOption().apply {
                    locationPurpose = AMapLocationClientOption.AMapLocationPurpose.Transport
                    // Fixes are requested at an interval of 3000, with sensor data enabled.
                    interval = 3000
                    isSensorEnable = true
                }
            )
            // Background location runs under the notification built by getNotification, posted
            // with id 9899.
            enableBackgroundLocation(9899, getNotification(BaseApplication.instance))
        }
    }
    /**
     * Holds the newest non-null fix seen by a locationFlow listener and stays null until the first
     * callback; only this object can write it.
     */
    var location: AMapLocation? = null
        private set

    private fun getNotification(context: Context): Notification {
        val builder: Notification.Builder
        // On API 26 and above a builder needs a channel, and the package name is used as the
        // channel id. Creating the same id again on a later call does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channelId = context.packageName
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    channelId, "LOCATION",
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
            builder = Notification.Builder(context, channelId)
        } else {
            // Below API 26 there are no channels, so high priority is set on the builder itself.
            @Suppress("DEPRECATION")
            builder = Notification.Builder(context).setPriority(Notification.PRIORITY_HIGH)
        }
        builder.setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle("示例应用")
            .setContentText("正在使用高德地图定位")
            .setWhen(System.currentTimeMillis())
            .setVisibility(Notification.VISIBILITY_SECRET)
            .setAutoCancel(false)

        val notification = builder.build()
        return notification
    }

    /**
     * Both consent flags are reported as true without asking the user.
     */
    private fun updatePrivacy() {
        AMapLocationClient.updatePrivacyShow(BaseApplication.instance, true, true)
        AMapLocationClient.updatePrivacyAgree(BaseApplication.instance, true)
    }

    fun startLocation() {
        locationClient.startLocation()
    }

    fun stopLocation() {
        locationClient.stopLocation()
    }

    fun destroyLocation() {
        locationClient.onDestroy()
    }

    /**
     * Each read of this property builds a new flow, and its listener is set on the client only
     * while that flow is being collected.
     */
    val locationFlow: Flow<AMapLocation>
        get() = callbackFlow {
            val listener = AMapLocationListener {
                if (it != null) {
                    location = it
                    // With conflate, a slow collector skips stale fixes and gets only the newest
                    // one.
                    trySend(it)
                }
            }
            locationClient.setLocationListener(listener)
            // Keeps the producer open until the collector cancels, then removes this listener from
            // the client.
            awaitClose {
                locationClient.unRegisterLocationListener(listener)
            }
        }.conflate()
}
