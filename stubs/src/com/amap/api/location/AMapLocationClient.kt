/*
 * Stand-in for the AMap location SDK (com.amap.api:location), which locates through AMap's cloud.
 * Here the device locates: startLocation asks Android's LocationManager for GPS and network fixes
 * at the option's interval (and answers at once with the newest fix the device has, as the SDK's
 * cache does); each fix is reverse-geocoded by android.location.Geocoder off the main thread (the
 * SDK's default isNeedAddress) and reaches every registered listener on the main thread as an
 * AMapLocation. Without location permission, or with no geocoder, there is no fix, or a fix
 * without address. Of the option's settings, the mode picks the providers (Battery_Saving: network,
 * Device_Sensors: GPS, Hight_Accuracy: both), isOnceLocation stops after the first fix,
 * isNeedAddress = false skips the geocoder and isLocationCacheEnable = false skips the newest
 * fix's answer; the ones that tune AMap's cloud (GPS first, latest fix, Wi-Fi scan, HTTP timeout)
 * have nothing to tune here. As in the SDK, a client can only be made once the privacy terms were
 * shown and agreed, and enableBackgroundLocation shows its notification while locating.
 */
package com.amap.api.location

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

class AMapLocationClient(context: Context) {
    private val context = context.applicationContext
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val listeners = CopyOnWriteArrayList<AMapLocationListener>()
    private var option = AMapLocationClientOption()
    private var notification: Pair<Int, Notification>? = null
    private val fixListener = LocationListener { onFix(it) }

    var isStarted = false
        private set

    init {
        if (!privacyShown || !privacyAgreed) throw Exception("隐私合规校验失败: 请先调用 updatePrivacyShow 和 updatePrivacyAgree")
    }

    fun setLocationOption(option: AMapLocationClientOption) {
        this.option = option
    }

    fun setLocationListener(listener: AMapLocationListener) {
        listeners.addIfAbsent(listener)
    }

    fun unRegisterLocationListener(listener: AMapLocationListener) {
        listeners.remove(listener)
    }

    fun enableBackgroundLocation(notificationId: Int, notification: Notification) {
        this.notification = notificationId to notification
    }

    fun startLocation() {
        locationManager.removeUpdates(fixListener)
        val providers = locationManager.allProviders.filter { it in option.locationMode.providers }
        try {
            providers.forEach { locationManager.requestLocationUpdates(it, option.interval, 0f, fixListener, Looper.getMainLooper()) }
        } catch (e: SecurityException) {
            return
        }
        isStarted = true
        notification?.let { (id, notification) -> notificationManager().notify(id, notification) }
        if (option.isLocationCacheEnable) providers.mapNotNull { locationManager.getLastKnownLocation(it) }.maxByOrNull { it.time }?.let { onFix(it) }
    }

    fun stopLocation() {
        locationManager.removeUpdates(fixListener)
        isStarted = false
        notification?.let { notificationManager().cancel(it.first) }
    }

    fun onDestroy() {
        stopLocation()
        listeners.clear()
    }

    private fun notificationManager() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun onFix(location: Location) {
        if (option.isOnceLocation) stopLocation()
        geocoding.execute { answer(location, option.isNeedAddress) }
    }

    private fun answer(location: Location, needAddress: Boolean) {
        val fix = AMapLocation(location)
        if (needAddress) runCatching {
            @Suppress("DEPRECATION")
            Geocoder(context, Locale.CHINA).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()?.let { fix.fill(it) }
        }
        mainHandler.post { listeners.forEach { it.onLocationChanged(fix) } }
    }

    companion object {
        private var privacyShown = false
        private var privacyAgreed = false
        private val mainHandler = Handler(Looper.getMainLooper())
        private val geocoding = Executors.newSingleThreadExecutor { Thread(it, "AMapLocation").apply { isDaemon = true } }

        @JvmStatic
        fun updatePrivacyShow(context: Context, isContains: Boolean, isShow: Boolean) {
            privacyShown = isContains && isShow
        }

        @JvmStatic
        fun updatePrivacyAgree(context: Context, isAgree: Boolean) {
            privacyAgreed = isAgree
        }
    }
}

fun interface AMapLocationListener {
    fun onLocationChanged(location: AMapLocation?)
}

class AMapLocationClientOption {
    var locationPurpose: AMapLocationPurpose? = null
    var interval = 2000L
    var isSensorEnable = false
    var locationMode = AMapLocationMode.Hight_Accuracy
    var isOnceLocation = false
    var isOnceLocationLatest = false
    var isLocationCacheEnable = true
    var isWifiScan = true
    var isNeedAddress = true
    var isGpsFirst = false

    fun setHttpTimeOut(httpTimeOut: Long) {}

    enum class AMapLocationPurpose { SignIn, Transport, Sport }

    enum class AMapLocationMode(vararg val providers: String) {
        Battery_Saving(LocationManager.NETWORK_PROVIDER),
        Device_Sensors(LocationManager.GPS_PROVIDER),
        Hight_Accuracy(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
    }
}

/** A device fix with the address the geocoder gave for it; parts it did not give are empty. */
class AMapLocation(location: Location) : Location(location) {
    var address = ""
        private set
    var aoiName = ""
        private set
    var city = ""
        private set
    var district = ""
        private set
    var street = ""
        private set
    var streetNum = ""
        private set

    /** The stand-in delivers only real fixes, so each location it hands on is a success. */
    val errorCode = LOCATION_SUCCESS

    companion object {
        const val LOCATION_SUCCESS = 0
    }

    internal fun fill(place: Address) {
        city = place.locality.orEmpty()
        district = place.subLocality.orEmpty()
        street = place.thoroughfare.orEmpty()
        streetNum = place.subThoroughfare.orEmpty()
        aoiName = place.premises.orEmpty()
        address = if (place.maxAddressLineIndex >= 0) place.getAddressLine(0)
        else "${place.adminArea.orEmpty()}$city$district$street$streetNum"
    }
}
