/*
 * Checks the first goods sub-tab, UnReceiveOrderFragment, found under tag "f0" once the goods tab
 * shows, against a BackendServer restarted and logged in around each test. Tests wait for the
 * adapter's item count and idle the main looper, then read rows through the row extension, which
 * casts each view holder's binding to the hall row layout. The cases are the first load of four
 * orders with the newest on top, a pull-down refresh after one order is saved away, and a stopped
 * server that leaves a toast, the error page and an empty list.
 */
package com.jalriria.driver.business.goods.list

import com.jalriria.driver.business.goods.logIn
import com.jalriria.driver.business.goods.repository.GoodsRepository
import com.jalriria.driver.business.goods.showGoodsTab
import com.jalriria.driver.business.goods.visibleTexts
import com.jalriria.driver.business.widget.CommonViewHolder
import com.jalriria.driver.databinding.FragmentGoodsListNewBinding
import com.jalriria.driver.databinding.ItemGoodsOrderHallBinding
import com.jalriria.driver.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stub.backend.BackendServer

/** "接单大厅", the goods tab's first sub-tab. */
@RunWith(RobolectricTestRunner::class)
class UnReceiveOrderFragmentTest {

    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = BackendServer.start(18080)
        server.logIn("13800000001")
    }

    @After
    fun stop() = server.stop()

    private fun orderHall(): FragmentGoodsListNewBinding {
        val (activity, _) = showGoodsTab()
        // No tab click is needed here, because the first sub-tab's fragment already exists under
        // "f0" as soon as the goods tab is shown.
        val hall = activity.supportFragmentManager.findFragmentByTag("f0") as UnReceiveOrderFragment
        return FragmentGoodsListNewBinding.bind(hall.requireView())
    }

    /**
     * The cast fails if the position has no view holder yet, which is why every caller idles the
     * main looper before reading a row.
     */
    private fun FragmentGoodsListNewBinding.row(position: Int) =
        (rvLayout.findViewHolderForAdapterPosition(position) as CommonViewHolder).binding as ItemGoodsOrderHallBinding

    @Test
    fun theHallListsTheBackendsOrdersNewestFirst() {
        val hall = orderHall()
        waitUntil { hall.rvLayout.adapter?.itemCount == 4 }
        ShadowLooper.idleMainLooper()
        // O1004: one waybill, 180 yuan, 3 pieces
        assertEquals("180", hall.row(0).tvPrice.text.toString())
        assertEquals("3件", hall.row(0).tvCount.text.toString())
        assertEquals("一提一卸", hall.row(0).tvType.text.toString())
    }

    @Test
    fun pullingDownReloadsTheHall() {
        val hall = orderHall()
        waitUntil { hall.rvLayout.adapter?.itemCount == 4 }
        // Saving O1004, the hall's newest order, takes it out of the hall, so the refreshed list
        // drops from 4 rows to 3 and the new top row is priced 530.
        runBlocking { GoodsRepository().saveOrder("O1004", "3", "0", "") }
        hall.refreshLayout.autoRefresh()
        // Both conditions are waited on so that the top row is read only after the refresh has
        // ended, not merely after the count changed.
        waitUntil { hall.rvLayout.adapter?.itemCount == 3 && !hall.refreshLayout.isRefreshing }
        ShadowLooper.idleMainLooper()
        assertEquals("530", hall.row(0).tvPrice.text.toString())
    }

    @Test
    fun anUnreachableBackendShowsTheErrorPage() {
        // Stopping the server before the tab opens makes its first load fail, which the screen
        // reports as a toast plus an error page with no rows.
        server.stop()
        val hall = orderHall()
        waitUntil { ShadowToast.getTextOfLatestToast() == "网络连接错误，请检查网络" }
        ShadowLooper.idleMainLooper()
        assertTrue(hall.root.visibleTexts().contains("系统开小差了"))
        assertEquals(0, hall.rvLayout.adapter?.itemCount)
    }
}
