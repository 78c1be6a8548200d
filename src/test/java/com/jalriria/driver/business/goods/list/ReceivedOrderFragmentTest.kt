/*
 * Checks the second goods sub-tab, ReceivedOrderFragment, against a BackendServer that is started
 * and logged in before each test and stopped after it. Each test reaches the tab through
 * receivedTab, which opens the goods tab, clicks its second title and looks the fragment up by
 * tag. The tests then wait on the list adapter's item count before reading anything. One saved
 * order yields a single row whose status, type and price texts are asserted, while no saved order
 * leaves the list empty with the empty-page text visible.
 */
package com.jalriria.driver.business.goods.list

import com.jalriria.driver.business.goods.logIn
import com.jalriria.driver.business.goods.repository.GoodsRepository
import com.jalriria.driver.business.goods.showGoodsTab
import com.jalriria.driver.business.goods.visibleTexts
import com.jalriria.driver.business.widget.CommonViewHolder
import com.jalriria.driver.databinding.FragmentGoodsListNewBinding
import com.jalriria.driver.databinding.FragmentGoodsNewBinding
import com.jalriria.driver.databinding.ItemGoodsOrderReceivedBinding
import com.jalriria.driver.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stub.backend.BackendServer

/** "已接单", the goods tab's second sub-tab. */
@RunWith(RobolectricTestRunner::class)
class ReceivedOrderFragmentTest {

    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = BackendServer.start(18080)
        server.logIn("13800000001")
    }

    @After
    fun stop() = server.stop()

    private fun receivedTab(): FragmentGoodsListNewBinding {
        val (activity, goods) = showGoodsTab()
        // Title index 1 is the second sub-tab, and the click only queues the switch, so the main
        // looper is idled to run that queued work before the fragment is looked up by tag "f1".
        FragmentGoodsNewBinding.bind(goods.requireView()).tabs.getTitleView(1)!!.performClick()
        ShadowLooper.idleMainLooper()
        val received = activity.supportFragmentManager.findFragmentByTag("f1") as ReceivedOrderFragment
        return FragmentGoodsListNewBinding.bind(received.requireView())
    }

    @Test
    fun theReceivedTabListsTheDriversTasks() {
        // Saving order O1001 through GoodsRepository before the tab opens is what makes the list
        // hold one row; the empty-page test skips this and gets none.
        runBlocking { GoodsRepository().saveOrder("O1001", "1", "0", "") }
        val received = receivedTab()
        waitUntil { received.rvLayout.adapter?.itemCount == 1 }
        // The item count can reach 1 before the row is laid out, so the looper is idled again
        // before findViewHolderForAdapterPosition(0) is read.
        ShadowLooper.idleMainLooper()
        val row = (received.rvLayout.findViewHolderForAdapterPosition(0) as CommonViewHolder).binding
            as ItemGoodsOrderReceivedBinding
        assertEquals("待提货", row.tvStatus.text.toString())
        assertEquals("多提一卸", row.tvType.text.toString())
        assertEquals("¥460", row.tvPrice.text.toString())
    }

    @Test
    fun aDriverWithoutTasksSeesTheEmptyPage() {
        val received = receivedTab()
        waitUntil { received.root.visibleTexts().contains("当前暂无数据") }
        assertEquals(0, received.rvLayout.adapter?.itemCount)
    }
}
