/*
 * Follows an abnormal report from the Mine tab to its detail screen against BackendServer. One
 * report is filed through GoodsRepository. The Mine tab's 异常单 entry opens AbnormalActivity, and
 * its single row opens AbnormalDetailActivity. Each screen is added to opened, so ScreensTest
 * destroys them after the test.
 */
package com.jalriria.driver.business.goods.abnormal

import com.jalriria.driver.base.databinding.BaseLayoutTitleGrayBinding
import com.jalriria.driver.business.goods.TASK_DRIVER
import com.jalriria.driver.business.goods.contentRoot
import com.jalriria.driver.business.goods.logInWithSso
import com.jalriria.driver.business.goods.openMineTab
import com.jalriria.driver.business.goods.ScreensTest
import com.jalriria.driver.business.goods.openStarted
import com.jalriria.driver.business.goods.repository.GoodsRepository
import com.jalriria.driver.business.widget.CommonViewHolder
import com.jalriria.driver.databinding.ActivityAbnormalBinding
import com.jalriria.driver.databinding.ActivityAbnormalDetailBinding
import com.jalriria.driver.databinding.ItemAbnormalBinding
import com.jalriria.driver.databinding.ItemAbnormalCardInfoBinding
import com.jalriria.driver.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Mine → "异常单" → /order_abnormal → /abnormal_detail. */
@RunWith(RobolectricTestRunner::class)
class AbnormalActivityTest : ScreensTest() {

    @Test
    fun theMineTabListsTheReportedWaybillsAndOpensOne() {
        server.logInWithSso(TASK_DRIVER)
        // The report is filed before the tab opens, so the list finds exactly one entry, and its
        // description is the text checked on the detail screen.
        runBlocking { GoodsRepository().reportAbnormal("1", "YD2024100200201", "外箱破损", emptyList()) }
        val (host, mine) = openMineTab()
        opened += host
        // The click starts AbnormalActivity; openStarted checks the class and opens it with the
        // intent it was started with.
        mine.tvOrderException.performClick()

        val list = openStarted(AbnormalActivity::class.java).also { opened += it }
        val page = ActivityAbnormalBinding.bind(list.get().contentRoot())
        assertEquals("异常单", BaseLayoutTitleGrayBinding.bind(page.root).tvTitle.text.toString())
        waitUntil { page.rvLayout.adapter!!.itemCount == 1 }
        // A frame passes so the RecyclerView lays out its rows and the view holder at position 0
        // exists.
        shadowOf(list.get().mainLooper).idleFor(Duration.ofMillis(100))
        // Rows come in a CommonViewHolder with a general binding, which is cast to the row
        // layout's binding.
        val row = (page.rvLayout.findViewHolderForAdapterPosition(0) as CommonViewHolder).binding as ItemAbnormalBinding
        assertEquals("运单单号：YD2024100200201", row.tvOrderNumber.text.toString())
        assertEquals("已到达卸货点", row.tvStatus.text.toString())
        row.root.performClick()

        val detail = openStarted(AbnormalDetailActivity::class.java).also { opened += it }
        // Both bindings find their views under the same content root of the detail screen.
        val card = ItemAbnormalCardInfoBinding.bind(detail.get().contentRoot())
        waitUntil { card.tvOrderNumber.text.toString() == "分派单号：FP20241002002" }
        assertEquals("¥690.0", card.tvMoney.text.toString())
        val info = ActivityAbnormalDetailBinding.bind(detail.get().contentRoot())
        assertEquals("已到达卸货点", info.tvStatus.text.toString())
        assertEquals("宁围街道 市心北路66号 门店", info.tvUnloadAddress.text.toString())
        // 异常描述 and the second 上报时间 are the report's
        assertEquals("外箱破损", card.tvRemark.text.toString())
        // The second 上报时间 on the card must read exactly like the time shown in the detail info.
        assertEquals(info.tvTime.text.toString(), card.tvCreateTime.text.toString())
    }
}
