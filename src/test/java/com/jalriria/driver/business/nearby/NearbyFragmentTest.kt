/*
 * Robolectric tests of NearbyFragment, hosted in a bare FragmentActivity with geocoding shadowed
 * by WestLakeGeocoder. Every test first calls showNearbyAtWestLake, which adds the fragment, waits
 * for it to register a location listener, starts locating, feeds a device fix and waits for the
 * first rows. The close method tears that host down after each test. The row helper scrolls and
 * idles the main looper so a bound view holder exists before its text is read. The tests cover the
 * first page's order and load-more, switching category by tab, and the navigation dialog choosing
 * a map app.
 */
package com.jalriria.driver.business.nearby

import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jalriria.driver.R
import com.jalriria.driver.WEST_LAKE_LATITUDE
import com.jalriria.driver.WEST_LAKE_LONGITUDE
import com.jalriria.driver.WestLakeGeocoder
import com.jalriria.driver.installGaodeMap
import com.jalriria.driver.business.widget.provider.LocationProvider
import com.jalriria.driver.locationListenerCount
import com.jalriria.driver.simulateDeviceLocation
import com.jalriria.driver.waitUntil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The nearby tab: POIs around the driver from the AMap search stand-in's pois.json. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WestLakeGeocoder::class])
class NearbyFragmentTest {

    /**
     * Assigned only in showNearbyAtWestLake and torn down in close, so every test must call that
     * helper before it ends.
     */
    private lateinit var host: ActivityController<FragmentActivity>
    private lateinit var fragment: NearbyFragment

    /**
     * A getter, so each access searches the fragment's current view rather than holding one found
     * earlier.
     */
    private val list get() = fragment.requireView().findViewById<RecyclerView>(R.id.rv_drawer_list)

    /** Hosts the tab as MainActivity does, and lets the device locate at 西湖 (GoodsFragment starts locating). */
    private fun showNearbyAtWestLake() {
        // Counted before the fragment exists, so the wait below only passes once this fragment has
        // added a listener of its own.
        val listeners = locationListenerCount()
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        fragment = NearbyFragment()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Waiting for the new listener first means the simulated fix below has a registered
        // listener to reach.
        waitUntil { locationListenerCount() > listeners }
        LocationProvider.startLocation()
        simulateDeviceLocation(WEST_LAKE_LATITUDE, WEST_LAKE_LONGITUDE)
        // A non-empty adapter means the POIs for the fix have arrived, so callers can read rows at
        // once.
        waitUntil { list.adapter!!.itemCount > 0 }
    }

    private fun row(position: Int, id: Int): String {
        // Scrolling only requests layout.
        list.scrollToPosition(position)
        // Idling runs that layout, so findViewHolderForAdapterPosition returns a bound holder; the
        // !! below fails the test if the row is still not laid out.
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()
    }

    @After
    fun close() {
        host.pause().stop().destroy()
    }

    @Test
    fun theGasStationsAroundTheDriverComeNearestFirstAndLoadMoreAddsTheRest() {
        showNearbyAtWestLake()

        assertEquals("加油站附近", fragment.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        // The first page holds 20 rows, although more stations lie within range.
        assertEquals(20, list.adapter!!.itemCount)
        assertEquals("中国石化文三路加油站", row(0, R.id.tv_name))
        // The distance must be exactly three digits, so any value from 100 m to 999 m passes; the
        // row text is also the failure message, so a mismatch shows what was actually displayed.
        assertTrue(row(0, R.id.tv_address), Regex("距你\\d{3}m \\| 杭州市西湖区文三路100号").matches(row(0, R.id.tv_address)))
        assertEquals("中国石油天目山路加油站", row(1, R.id.tv_name))

        // Triggers the same callback a user's pull-up would trigger.
        fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoLoadMore()
        // Advances the main looper by 2 s so delayed work from the load-more runs; the wait below
        // covers the reply itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // 24 stations lie within 100 km; those in Shanghai and Ningbo do not
        waitUntil { list.adapter!!.itemCount == 24 }
        // Position 23 is the 24th and last row, so the farthest station within range comes last.
        assertEquals("中国石化桐庐加油站", row(23, R.id.tv_name))
    }

    @Test
    fun aTabSwitchesTheCategory() {
        showNearbyAtWestLake()

        val tabs = fragment.requireView().findViewById<RecyclerView>(R.id.rv_layout_tab)
        // The second tab. The title changes at once, but the list only reloads after a later
        // reply, hence the wait below.
        tabs.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        assertEquals("物流园附近", fragment.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        waitUntil { list.adapter!!.itemCount == 4 }
        assertEquals("杭州东站物流园", row(0, R.id.tv_name))
        assertEquals("临平运河物流园", row(3, R.id.tv_name))
    }

    @Test
    fun navigationOpensAnInstalledMapAppAndNamesOneThatIsMissing() {
        val app = RuntimeEnvironment.getApplication()
        // Only the Gaode map app is installed, so the Baidu choice below has nothing to open.
        installGaodeMap()
        // With activity checking on, the shadow application refuses to start intents that resolve
        // to no installed activity, so the Gaode intent below can only be recorded because of
        // installGaodeMap.
        shadowOf(app).checkActivities(true)
        showNearbyAtWestLake()

        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        // The navigation icon of the nearest station's row.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.iv_nav).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the click opened no dialog or more than one.
        val dialog = fragment.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()

        dialog.requireView().findViewById<TextView>(R.id.tv_bd).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Baidu Maps is not installed, so the app names it in a toast instead of starting
        // anything.
        assertEquals("尚未安装百度地图", ShadowToast.getTextOfLatestToast())

        dialog.requireView().findViewById<TextView>(R.id.tv_gd).performClick()
        // nextStartedActivity removes and returns the latest intent recorded by the shadow
        // application.
        val started = shadowOf(app).nextStartedActivity
        assertEquals("com.autonavi.minimap", started.`package`)
        val uri: Uri = started.data!!
        // The base URI is rebuilt without its query, so the query parameters are checked one by
        // one below.
        assertEquals("amapuri://route/plan/", "${uri.scheme}://${uri.authority}${uri.path}")
        // The start name is the address the geocoder gave the fix, and slat is the fix's own
        // latitude.
        assertEquals("浙江省杭州市西湖区北山街道北山街", uri.getQueryParameter("sname"))
        assertEquals(WEST_LAKE_LATITUDE.toString(), uri.getQueryParameter("slat"))
        // The destination is the address of the first, nearest station.
        assertEquals("杭州市西湖区文三路100号", uri.getQueryParameter("dname"))
        assertEquals("0", uri.getQueryParameter("t"))
    }
}
