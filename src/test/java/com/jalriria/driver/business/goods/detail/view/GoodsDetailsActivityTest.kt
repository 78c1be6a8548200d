/*
 * Holds the helpers the detail-screen tests share, and the order-detail test itself.
 * openStartedActivity builds each screen the router starts and records it in a file-level list;
 * closeOpenedScreens empties that list, and LoggedInTest runs it after every test before stopping
 * the server. detail and stop bind the shared detail layout and one row of its bottom-sheet list,
 * and markerTitles reads the map's visible markers, so a test can check the same stops on the map
 * and in the list. GoodsDetailsActivityTest reaches the detail by tapping the first hall row, and
 * can change server state just before the screen opens.
 */
package com.jalriria.driver.business.goods.detail.view

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.jalriria.driver.R
import com.jalriria.driver.WEST_LAKE_LATITUDE
import com.jalriria.driver.WEST_LAKE_LONGITUDE
import com.jalriria.driver.WestLakeGeocoder
import com.jalriria.driver.business.goods.list.UnReceiveOrderFragment
import com.jalriria.driver.business.goods.logIn
import com.jalriria.driver.business.goods.repository.GoodsRepository
import com.jalriria.driver.business.goods.showGoodsTab
import com.jalriria.driver.business.widget.CommonViewHolder
import com.jalriria.driver.databinding.ActivityGoodsDetailsNewBinding
import com.jalriria.driver.databinding.FragmentGoodsListNewBinding
import com.jalriria.driver.databinding.ItemGoodsDetailsNewBinding
import com.jalriria.driver.databinding.ItemGoodsOrderHallBinding
import com.jalriria.driver.installGaodeMap
import com.jalriria.driver.locateDeviceAt
import com.jalriria.driver.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stub.backend.BackendServer

/**
 * File-level and shared by every test class in this package that calls openStartedActivity; only
 * closeOpenedScreens empties it.
 */
private val openedScreens = mutableListOf<ActivityController<*>>()

/** Builds the activity the app last started (TheRouter starts it from the application) with the intent the app gave it. */
internal fun openStartedActivity(): FragmentActivity {
    // nextStartedActivity removes the intent from the shadow's queue, so each start can be built
    // only once.
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<FragmentActivity>
    return Robolectric.buildActivity(type, intent).setup().also { openedScreens.add(it) }.get()
}

/** Destroys the screens a test opened, so they stop listening to the app-wide event bus. */
internal fun closeOpenedScreens() {
    // Each controller goes through pause, stop and destroy, in that order, before the list is
    // cleared.
    openedScreens.forEach { it.pause().stop().destroy() }
    openedScreens.clear()
}

/** The order and task detail screens share one layout. */
internal val Activity.detail: ActivityGoodsDetailsNewBinding
    get() = ActivityGoodsDetailsNewBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

/** A stop of the bottom sheet's list. */
internal fun ActivityGoodsDetailsNewBinding.stop(position: Int): ItemGoodsDetailsNewBinding {
    // Scrolling and idling first makes RecyclerView bind the holder at that position; for an
    // off-screen row findViewHolderForAdapterPosition returns null and the !! throws.
    rvDrawerList.scrollToPosition(position)
    ShadowLooper.idleMainLooper()
    return ItemGoodsDetailsNewBinding.bind(rvDrawerList.findViewHolderForAdapterPosition(position)!!.itemView)
}

/** The titles of the map's visible markers. */
internal fun ActivityGoodsDetailsNewBinding.markerTitles() =
    mapView.map.markers.filter { it.options.isVisible }.map { it.options.title }

/** A test against the backend stand-in with a seeded driver logged in; it closes the screens it opened. */
abstract class LoggedInTest(private val phone: String) {
    /**
     * Set in startBackend before each test; subclasses use it to change server state or switch
     * drivers.
     */
    protected lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = BackendServer.start(18080)
        server.logIn(phone)
    }

    @After
    fun stopBackend() {
        closeOpenedScreens()
        server.stop()
    }
}

/** An order of the hall opened from its row: /order_detail. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WestLakeGeocoder::class])
class GoodsDetailsActivityTest : LoggedInTest("13800000001") {

    /** Taps the first hall row (O1004, newest) as the driver does; [meanwhile] runs before the detail screen opens. */
    private fun openFirstHallOrder(meanwhile: () -> Unit = {}): FragmentActivity {
        // Only the host activity is needed; the goods fragment binding is ignored.
        val (activity, _) = showGoodsTab()
        val hall = FragmentGoodsListNewBinding.bind(
            (activity.supportFragmentManager.findFragmentByTag("f0") as UnReceiveOrderFragment).requireView()
        )
        // The hall fragment is tagged f0; all four seeded orders must be listed before row 0 is
        // the newest order, O1004.
        waitUntil { hall.rvLayout.adapter?.itemCount == 4 }
        ShadowLooper.idleMainLooper()
        val row = (hall.rvLayout.findViewHolderForAdapterPosition(0) as CommonViewHolder).binding as ItemGoodsOrderHallBinding
        // The tap goes to the first item of the row's inner pickup list, and that item starts the
        // detail screen.
        row.rcyPick.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // meanwhile runs after the tap but before openStartedActivity builds the screen, so the
        // screen's first load sees whatever it changed.
        meanwhile()
        return openStartedActivity()
    }

    @Test
    fun aHallRowOpensTheOrdersStopsOnTheMapAndInTheList() {
        val detail = openFirstHallOrder().detail
        // Two stops for this order: one pickup and one unload.
        waitUntil { detail.rvDrawerList.adapter?.itemCount == 2 }

        assertEquals(listOf("仓前街道 海曙路18号 建材市场", "留下街道 屏峰路5号 超市"), detail.markerTitles())
        assertEquals("180", detail.tvMoney.text.toString())
        assertEquals("3件", detail.tvCount.text.toString())
        assertEquals("150kg", detail.tvWeight.text.toString())
        assertEquals("一提一卸", detail.tvType.text.toString())
        assertEquals("提 1", detail.stop(0).tvStatus.text.toString())
        assertEquals("冯老板 13900000016", detail.stop(0).tvPhone.text.toString())
        assertEquals("卸 1", detail.stop(1).tvStatus.text.toString())
        assertEquals("孙店长 13900000015", detail.stop(1).tvPhone.text.toString())
    }

    @Test
    fun anOrderAnotherDriverTookMeanwhileShowsTheBackendsRefusal() {
        // Logs in another driver, who takes O1004 through the repository, then logs back in so the
        // detail screen loads as the first driver.
        val detail = openFirstHallOrder {
            server.logIn("13800000003")
            runBlocking { GoodsRepository().saveOrder("O1004", "3", "0", "") }
            server.logIn("13800000001")
        }.detail
        waitUntil { ShadowToast.getTextOfLatestToast() == "无权查看该订单" }
        // After the refusal, the stop list is empty and no marker is visible.
        assertEquals(0, detail.rvDrawerList.adapter?.itemCount)
        assertEquals(emptyList<String>(), detail.markerTitles())
    }

    @Test
    fun aStopsNavigationOpensTheChosenMapAppThere() {
        installGaodeMap()
        locateDeviceAt(WEST_LAKE_LATITUDE, WEST_LAKE_LONGITUDE)
        val activity = openFirstHallOrder()
        waitUntil { activity.detail.rvDrawerList.adapter?.itemCount == 2 }
        // checkActivities(true) makes a start fail for an intent that no installed activity
        // handles, so the route intent below must resolve to the installed map app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)

        activity.detail.stop(1).imagePath.performClick()
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        // tv_tx chooses a map app that is not installed, so the screen shows a toast and starts
        // nothing.
        dialog.requireView().findViewById<TextView>(R.id.tv_tx).performClick()
        assertEquals("尚未安装腾讯地图", ShadowToast.getTextOfLatestToast())

        dialog.requireView().findViewById<TextView>(R.id.tv_gd).performClick()
        // The destination parameters come from stop 1, and slat is the device position set by
        // locateDeviceAt.
        val route = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.autonavi.minimap", route.`package`)
        assertEquals("30.0052", route.data!!.getQueryParameter("dlat"))
        assertEquals("119.9876", route.data!!.getQueryParameter("dlon"))
        assertEquals("留下街道 屏峰路5号 超市", route.data!!.getQueryParameter("dname"))
        assertEquals(WEST_LAKE_LATITUDE.toString(), route.data!!.getQueryParameter("slat"))
    }
}
