/*
 * Tests the completed-orders path from the Mine tab. It taps the entry, checks the first row of
 * the list screen, then opens the detail screen that row starts. firstCompletedRow does the shared
 * navigation and waits for exactly one row, so each test's seeded driver must have a single
 * completed row. The two tests differ only in the logged-in driver; for driver type 3 the rows are
 * grouped by order.
 */
package com.jalriria.driver.business.goods.completed

import com.jalriria.driver.business.goods.contentRoot
import com.jalriria.driver.business.goods.logIn
import com.jalriria.driver.business.goods.openMineTab
import com.jalriria.driver.business.goods.ScreensTest
import com.jalriria.driver.business.goods.openStarted
import com.jalriria.driver.business.widget.CommonViewHolder
import com.jalriria.driver.databinding.ActivityCompletedBinding
import com.jalriria.driver.databinding.ActivityCompletedDetailBinding
import com.jalriria.driver.databinding.ItemCompletedBinding
import com.jalriria.driver.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Mine → "完成单" → /order_completed → /completed_detail. */
@RunWith(RobolectricTestRunner::class)
class CompletedActivityTest : ScreensTest() {

    /** Opens "完成单" from the Mine tab and returns its first row once listed. */
    private fun firstCompletedRow(): ItemCompletedBinding {
        // The host activity and the Mine tab binding come back together; the host joins opened
        // with every screen this test starts.
        val (host, mine) = openMineTab()
        opened += host
        mine.tvOrderCompleted.performClick()
        val list = openStarted(CompletedActivity::class.java).also { opened += it }
        val page = ActivityCompletedBinding.bind(list.get().contentRoot())
        // Waiting for exactly one item means both drivers' seed data must produce a single
        // completed row.
        waitUntil { page.rvLayout.adapter!!.itemCount == 1 }
        // Moves the looper clock on by 100 ms so pending posts run and the holder at position 0
        // can be found.
        shadowOf(list.get().mainLooper).idleFor(Duration.ofMillis(100))
        // Holders are CommonViewHolder instances that wrap a view binding, and the cast expects
        // the list to use the completed-item layout.
        return (page.rvLayout.findViewHolderForAdapterPosition(0) as CommonViewHolder).binding as ItemCompletedBinding
    }

    @Test
    fun theMineTabListsCompletedOrdersAndOpensTheStopsOfOne() {
        server.logIn("13800000001")
        val row = firstCompletedRow()
        assertEquals("单号：DB20240901001", row.tvOrderNumber.text.toString())
        assertEquals("300", row.tvOrderMoney.text.toString())
        assertEquals("10件", row.tvCount.text.toString())
        // The row click starts the detail activity, which openStarted picks up next.
        row.root.performClick()

        val detail = openStarted(CompletedDetailActivity::class.java).also { opened += it }
        val page = ActivityCompletedDetailBinding.bind(detail.get().contentRoot())
        assertEquals("单号：DB20240901001", page.tvOrderNumber.text.toString())
        // a short haul: the waybill's pickup, then the company as the one unload
        assertEquals(2, page.rvLayout.adapter!!.itemCount)
    }

    @Test
    fun aTmsDriversCompletedWaybillsAreGroupedByOrder() {
        server.logIn("13800000003", driverType = 3)
        val row = firstCompletedRow()
        // O0902's two waybills make one row with their freight and pieces summed
        assertEquals("410", row.tvOrderMoney.text.toString())
        assertEquals("16件", row.tvCount.text.toString())
        row.root.performClick()
        // peekNextStartedActivity reads the intent without removing it, so openStarted below can
        // still build the detail screen from it; the row passes O0902 under "id".
        assertEquals("O0902", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getStringExtra("id"))

        // its detail lists the two pickups and the one unload
        val detail = openStarted(CompletedDetailActivity::class.java).also { opened += it }
        val page = ActivityCompletedDetailBinding.bind(detail.get().contentRoot())
        assertEquals(3, page.rvLayout.adapter!!.itemCount)
    }
}
