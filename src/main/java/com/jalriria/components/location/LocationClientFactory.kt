/*
 * Manages two independent AMap location clients, each cached as the only entry of its own
 * SparseArray. The usual order is to build options, call initClient or initClientSingle, then
 * start, stop and finally onDestroy. Each start, stop, status and destroy method returns false and
 * does nothing when its cache is empty. Optional broadcast receivers restart a client when system
 * location providers are switched on, and each must be unregistered with the matching method.
 */
package com.jalriria.components.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.util.SparseArray
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener

object LocationClientFactory {

    private const val TAG = "LocationClientFactory"

    /**
     * Each array holds at most one client under its fixed key. checkArray only tests that the
     * array is non-empty, which here means that key is present.
     */
    private const val cacheTag = 1024

    private const val cacheSingleTag = 2048

    private val locationClientArray: SparseArray<AMapLocationClient> by lazy {
        SparseArray(1)
    }

    private val locationClientSingleArray: SparseArray<AMapLocationClient> by lazy {
        SparseArray(1)
    }

    /**
     * Restarts the second client only when GPS and network location are both on after a provider
     * change.
     */
    private val locationProviderReceiverSingle: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (LocationManager.PROVIDERS_CHANGED_ACTION == intent.action) {
                    val gpsEnable = isGPSEnable(context)
                    val networkEnable = isNetworkEnable(context)
                    //如果gps网络定位同时开启了
                    if (gpsEnable && networkEnable) {
                        startLocationSingle()
                    }
                }
            }
        }

    /**
     * 定位开关变化监听
     */
    private val locationProviderReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            // Restarts the first client whenever network location is on after a provider change,
            // whatever the GPS state.
            override fun onReceive(context: Context, intent: Intent) {
                if (LocationManager.PROVIDERS_CHANGED_ACTION == intent.action) {
                    isGPSEnable(context)
                    // 如果网络定位开启了
                    if (isNetworkEnable(context)) {
                        startLocation()
                    }
                }
            }
        }

    /**
     * Continuous high-accuracy settings: a fix every interval milliseconds (2000 by default), a 30
     * s network timeout, cached results allowed, Wi-Fi scanning, address lookup and GPS preferred.
     */
    fun initOption(interval: Long = 2000L): AMapLocationClientOption {
        val option = AMapLocationClientOption()
        option.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        option.isOnceLocation = false
        option.isOnceLocationLatest = false
        option.setHttpTimeOut(30000)
        option.isLocationCacheEnable = true
        option.isSensorEnable = false
        option.interval = interval
        option.isWifiScan = true
        option.isNeedAddress = true
        option.isGpsFirst = true
        return option
    }

    /**
     * Same settings as initOption, with the interval fixed at 2000 ms.
     */
    fun initOptionSingle(): AMapLocationClientOption {
        val option = AMapLocationClientOption()
        option.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        option.isOnceLocation = false
        option.isOnceLocationLatest = false
        option.setHttpTimeOut(30000)
        option.isLocationCacheEnable = true
        option.isSensorEnable = false
        option.isWifiScan = true
        option.interval = 2000
        option.isNeedAddress = true
        option.isGpsFirst = true
        return option
    }

    /**
     * The first call creates and caches the client; later calls reuse it and only apply the new
     * option and listener. It does not start locating.
     */
    fun initClient(
        applicationContext: Context,
        locationListener: AMapLocationListener,
        clientOption: AMapLocationClientOption
    ) {
        var locationClient: AMapLocationClient
        if (locationClientArray.indexOfKey(cacheTag) >= 0) {
            locationClient = locationClientArray[cacheTag]!!
        } else {
            locationClient = AMapLocationClient(applicationContext)
            locationClientArray.put(cacheTag, locationClient)
        }
        locationClient.setLocationOption(clientOption)
        locationClient.setLocationListener(locationListener)
    }

    fun initClientSingle(
        applicationContext: Context,
        locationListener: AMapLocationListener,
        clientOption: AMapLocationClientOption
    ) {
        var locationClient: AMapLocationClient
        if (locationClientSingleArray.indexOfKey(cacheSingleTag) >= 0) {
            locationClient = locationClientSingleArray[cacheSingleTag]!!
        } else {
            locationClient = AMapLocationClient(applicationContext)
            locationClientSingleArray.put(cacheSingleTag, locationClient)
        }
        locationClient.setLocationOption(clientOption)
        locationClient.setLocationListener(locationListener)
    }

    fun startLocation(): Boolean {
        // Always stops before starting, so a client that is already running is restarted rather
        // than started again.
        stopLocation()
        if (checkArray()) {
            (locationClientArray[cacheTag]!!).startLocation()
            return true
        }
        return false
    }

    fun startLocationSingle(): Boolean {
        stopLocationSingle()
        if (checkArraySingle()) {
            (locationClientSingleArray[cacheSingleTag]!!).startLocation()
            return true
        }
        return false
    }

    fun stopLocation(): Boolean {
        if (checkArray()) {
            (locationClientArray[cacheTag]!!).stopLocation()
            return true
        }
        return false
    }

    fun stopLocationSingle(): Boolean {
        if (checkArraySingle()) {
            (locationClientSingleArray[cacheSingleTag]!!).stopLocation()
            return true
        }
        return false
    }

    /**
     * False both when the client is stopped and when no client exists.
     */
    fun locationServiceStarted(): Boolean {
        if (checkArray()) {
            return (locationClientArray[cacheTag]!!).isStarted
        }
        return false
    }

    fun locationSingleServiceStarted(): Boolean {
        if (checkArraySingle()) {
            return (locationClientSingleArray[cacheSingleTag]!!).isStarted
        }
        return false
    }

    /**
     * The cache is left empty, so start, stop and status report false until initClient builds a
     * new client.
     */
    fun onDestroy(): Boolean {
        if (checkArray()) {
            (locationClientArray[cacheTag]!!).onDestroy()
            locationClientArray.clear()
            return true
        }
        return false
    }

    fun onDestroySingle(): Boolean {
        if (checkArraySingle()) {
            (locationClientSingleArray[cacheSingleTag]!!).onDestroy()
            locationClientSingleArray.clear()
            return true
        }
        return false
    }

    private fun checkArray(): Boolean {
        return locationClientArray.size() > 0
    }

    private fun checkArraySingle(): Boolean {
        return locationClientSingleArray.size() > 0
    }

    fun isGPSEnable(context: Context): Boolean {
        val locationManager: LocationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Both provider checks ask LocationManager on every call, so they reflect the current system
     * switches rather than a cached value.
     */
    fun isNetworkEnable(context: Context): Boolean {
        val locationManager: LocationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    fun locationProviderRegisterSingle(context: Context) {
        // Listens for both provider-change actions, but the receiver reacts only to
        // PROVIDERS_CHANGED_ACTION.
        val filter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        filter.addAction(Intent.ACTION_PROVIDER_CHANGED)
        context.registerReceiver(locationProviderReceiverSingle, filter)
    }

    fun locationProviderUnregisterSingle(context: Context) {
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered, so call this only after locationProviderRegisterSingle.
        context.unregisterReceiver(locationProviderReceiverSingle)
    }

    fun locationProviderRegister(context: Context) {
        val filter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        filter.addAction(Intent.ACTION_PROVIDER_CHANGED)
        context.registerReceiver(locationProviderReceiver, filter)
    }

    fun locationProviderUnregister(context: Context) {
        // Same rule: pair this with an earlier locationProviderRegister call.
        context.unregisterReceiver(locationProviderReceiver)
    }
}
