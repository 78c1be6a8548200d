/*
 * Tests the task detail screen reached from the received-orders tab as the seeded task driver.
 * openTask switches the goods tab to the received list, waits for its two rows, taps one and
 * builds the screen it starts. buttons() reads the action text of every stop, so a test can
 * compare the whole sheet in one assertion. After an action button is tapped, the tests wait for
 * the list to show the next step's text, then check the single event the server recorded: its
 * operation type and the device coordinates.
 */
package com.jalriria.driver.business.goods.detail.view

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.jalriria.driver.R
import com.jalriria.driver.WEST_LAKE_LATITUDE
import com.jalriria.driver.WEST_LAKE_LONGITUDE
import com.jalriria.driver.WestLakeGeocoder
import com.jalriria.driver.business.goods.list.ReceivedOrderFragment
import com.jalriria.driver.business.goods.showGoodsTab
import com.jalriria.driver.databinding.FragmentGoodsListNewBinding
import com.jalriria.driver.databinding.FragmentGoodsNewBinding
import com.jalriria.driver.installGaodeMap
import com.jalriria.driver.locateDeviceAt
import com.jalriria.driver.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** An accepted task opened from its "已接单" row: /task_detail. The seeded driver 13800000005 has two tasks. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WestLakeGeocoder::class])
class TaskDetailsActivityTest : LoggedInTest("13800000005") {

    /** Taps a row of "已接单" as the driver does: 0 is O0801 (both pickups to do), 1 is O0802 (picked up, to unload). */
    private fun openTask(position: Int): FragmentActivity {
        val (activity, goods) = showGoodsTab()
        // Title 1 is the received tab; its fragment, tagged f1, exists only after the looper
        // idles.
        FragmentGoodsNewBinding.bind(goods.requireView()).tabs.getTitleView(1)!!.performClick()
        ShadowLooper.idleMainLooper()
        val received = FragmentGoodsListNewBinding.bind(
            (activity.supportFragmentManager.findFragmentByTag("f1") as ReceivedOrderFragment).requireView()
        )
        waitUntil { received.rvLayout.adapter?.itemCount == 2 }
        // Scrolling first makes sure the row at position has a bound holder before it is clicked.
        received.rvLayout.scrollToPosition(position)
        ShadowLooper.idleMainLooper()
        received.rvLayout.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return openStartedActivity()
    }

    /**
     * Returns one entry per stop, in list order; a stop whose button is hidden gives an empty
     * string, so every action keeps its position in the list.
     */
    private fun FragmentActivity.buttons() = (0 until detail.rvDrawerList.adapter!!.itemCount).map {
        detail.stop(it).run { if (clButton.visibility == View.VISIBLE) tvButton.text.toString() else "" }
    }

    @Test
    fun aReceivedRowOpensTheTasksStopsWithTheStepsDueAndNavigation() {
        installGaodeMap()
        val task = openTask(0)
        // Four stops: two pickups, then two stops at the same unload address.
        waitUntil { task.detail.rvDrawerList.adapter?.itemCount == 4 }

        assertEquals(
            listOf("良睦路1288号 梦想仓储A区", "文一西路998号 未来物流园3号库", "转塘街道 之江路88号 配送中心", "转塘街道 之江路88号 配送中心"),
            task.detail.markerTitles()
        )
        assertEquals("390", task.detail.tvMoney.text.toString())
        assertEquals("多提一卸", task.detail.tvType.text.toString())
        // the unload steps wait until every pickup is done
        assertEquals(listOf("到达提货点", "到达提货点", "", ""), task.buttons())

        // Navigation is tapped on stop 1, the second pickup, so dname is that stop's address.
        task.detail.stop(1).imagePath.performClick()
        ShadowLooper.idleMainLooper()
        val dialog = task.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        dialog.requireView().findViewById<TextView>(R.id.tv_gd).performClick()
        val route = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.autonavi.minimap", route.`package`)
        assertEquals("文一西路998号 未来物流园3号库", route.data!!.getQueryParameter("dname"))
    }

    @Test
    fun arrivingAtAPickupSendsTheDevicesLocation() {
        locateDeviceAt(WEST_LAKE_LATITUDE, WEST_LAKE_LONGITUDE)
        val task = openTask(0)
        waitUntil { task.detail.rvDrawerList.adapter?.itemCount == 4 }

        task.detail.stop(0).clButton.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "操作成功" }
        // Arriving moves stop 0 to its next step, while stop 1 is unchanged and the unload buttons
        // stay hidden.
        waitUntil { task.buttons() == listOf("提货完成", "到达提货点", "", "") }
        // single() checks that arriving recorded exactly one event for this waybill; arriving at a
        // pickup sends operationType 1.
        val arrival = server.events("O0801", "W080101").single()
        assertEquals(1, arrival["operationType"])
        assertEquals(WEST_LAKE_LATITUDE, arrival["latitude"])
        assertEquals(WEST_LAKE_LONGITUDE, arrival["longitude"])
    }

    @Test
    fun arrivingAtTheUnloadPointSendsTheDevicesLocation() {
        locateDeviceAt(WEST_LAKE_LATITUDE, WEST_LAKE_LONGITUDE)
        val task = openTask(1)
        waitUntil { task.detail.rvDrawerList.adapter?.itemCount == 2 }
        // the picked-up stop sorts below the open one
        assertEquals(listOf("到达卸货点", ""), task.buttons())

        task.detail.stop(0).clButton.performClick()
        waitUntil { task.buttons() == listOf("卸货完成", "") }
        val arrival = server.events("O0802", "W080201").single()
        // Arriving at the unload point sends operationType 3, where arriving at a pickup sends 1.
        assertEquals(3, arrival["operationType"])
        assertEquals(WEST_LAKE_LATITUDE, arrival["latitude"])
    }
}
