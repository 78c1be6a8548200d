package com.jalriria.driver

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import com.jalriria.driver.business.widget.provider.LocationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/** The point the device is at in the nearby tests: 西湖, Hangzhou; pois.json of the AMap search stand-in lies around it. */
const val WEST_LAKE_LATITUDE = 30.2741
const val WEST_LAKE_LONGITUDE = 120.1551

/**
 * The app's location client (AMap stand-in). LocationProvider makes one for the process, with the
 * application of the first test that used it, so later tests reach the device through it.
 */
private fun locationClient(): Any =
    LocationProvider::class.java.getDeclaredField("locationClient\$delegate")
        .apply { isAccessible = true }.let { (it.get(LocationProvider) as Lazy<*>).value!! }

private fun <T> clientField(name: String): T {
    val client = locationClient()
    @Suppress("UNCHECKED_CAST")
    return client.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(client) as T
}

/** How many listeners the location client has, i.e. how many collectors LocationProvider.locationFlow has. */
fun locationListenerCount(): Int = clientField<List<*>>("listeners").size

/** A GPS fix at the point, from the LocationManager the location client listens to. */
fun simulateDeviceLocation(latitude: Double, longitude: Double) {
    val fix = Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        this.longitude = longitude
        time = System.currentTimeMillis()
        // the device's clock: fixes closer than the client's interval are not delivered
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }
    shadowOf(clientField<LocationManager>("locationManager")).simulateLocation(fix)
}

/** Locates the device at the point while a collector listens, as the home tabs do, so LocationProvider.location holds it. */
fun locateDeviceAt(latitude: Double, longitude: Double) {
    val collector = CoroutineScope(Dispatchers.Unconfined).launch { LocationProvider.locationFlow.collect {} }
    LocationProvider.startLocation()
    simulateDeviceLocation(latitude, longitude)
    waitUntil { LocationProvider.location?.latitude == latitude && LocationProvider.location?.longitude == longitude }
    collector.cancel()
}

/** The device's geocoder: every point is on 北山街 by 西湖. */
@Implements(Geocoder::class)
class WestLakeGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOf(Address(Locale.CHINA).apply {
            setAddressLine(0, "浙江省杭州市西湖区北山街道北山街")
            adminArea = "浙江省"
            locality = "杭州市"
            subLocality = "西湖区"
            thoroughfare = "北山街"
            premises = "西湖风景名胜区"
        })
}

/** 高德地图 installed on the device, taking its route-plan URIs. */
fun installGaodeMap() {
    val app = RuntimeEnvironment.getApplication()
    val amap = ComponentName("com.autonavi.minimap", "com.autonavi.minimap.RoutePlanActivity")
    shadowOf(app.packageManager).addActivityIfNotPresent(amap)
    shadowOf(app.packageManager).addIntentFilterForActivity(amap, IntentFilter(Intent.ACTION_VIEW).apply {
        addCategory(Intent.CATEGORY_DEFAULT)
        addDataScheme("amapuri")
    })
}
