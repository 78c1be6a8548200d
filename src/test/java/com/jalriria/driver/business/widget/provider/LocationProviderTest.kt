/*
 * A single test collects LocationProvider.locationFlow, starts locating and feeds a simulated fix
 * at West Lake. It then checks that the emitted fix carries the address fields that
 * WestLakeGeocoder supplies. It also checks that LocationProvider.location holds that same object.
 */
package com.jalriria.driver.business.widget.provider

import com.amap.api.location.AMapLocation
import com.jalriria.driver.WEST_LAKE_LATITUDE
import com.jalriria.driver.WEST_LAKE_LONGITUDE
import com.jalriria.driver.WestLakeGeocoder
import com.jalriria.driver.simulateDeviceLocation
import com.jalriria.driver.waitUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The current location and its address, as the goods tab shows them. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WestLakeGeocoder::class])
class LocationProviderTest {

    @Test
    fun aDeviceFixReachesTheFlowWithItsAddress() {
        var fix: AMapLocation? = null
        // GoodsFragment collects the flow and starts locating once the permission is granted
        val collector = CoroutineScope(Dispatchers.Unconfined).launch { LocationProvider.locationFlow.collect { fix = it } }
        LocationProvider.startLocation()
        simulateDeviceLocation(WEST_LAKE_LATITUDE, WEST_LAKE_LONGITUDE)
        waitUntil { fix?.latitude == WEST_LAKE_LATITUDE }
        // Cancelled so the collector does not outlive the test.
        collector.cancel()

        // A delta of 0.0 demands the exact longitude that was fed in.
        assertEquals(WEST_LAKE_LONGITUDE, fix!!.longitude, 0.0)
        assertEquals("浙江省杭州市西湖区北山街道北山街", fix!!.address)
        assertEquals("西湖风景名胜区", fix!!.aoiName)
        assertEquals("杭州市", fix!!.city)
        // This is an identity check: the stored location is the same instance the flow emitted,
        // not just an equal one.
        assertSame(fix, LocationProvider.location)
    }
}
