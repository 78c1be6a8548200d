/*
 * Checks the message list opened from the goods tab's bell, against a BackendServer that one test
 * replaces with a server seeded with extra messages. The first test follows read state across
 * screens. The bell's dot shows, a tapped row loses its unread dot, and a recreated screen still
 * lists three messages. All-read then clears the rest, and a freshly shown goods tab's
 * GoodsViewModel reports a count of 0 with the dot gone. The second test shows that a full page of
 * 30 lets the list load the next page. After each test the opened screens are closed, the server
 * is stopped and the seed property is cleared.
 */
package com.jalriria.driver.business.message.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalriria.driver.business.goods.logIn
import com.jalriria.driver.business.goods.showGoodsTab
import androidx.lifecycle.ViewModelProvider
import com.jalriria.driver.business.goods.model.GoodsViewModel
import com.jalriria.driver.business.mine.backendWith
import com.jalriria.driver.business.mine.closeScreens
import com.jalriria.driver.business.mine.loadMore
import com.jalriria.driver.business.mine.openedScreens
import com.jalriria.driver.business.mine.layoutRoot
import com.jalriria.driver.business.mine.tapOpens
import com.jalriria.driver.databinding.ActivityMessageListNewBinding
import com.jalriria.driver.databinding.FragmentGoodsNewBinding
import com.jalriria.driver.databinding.ItemMsgLayoutBinding
import com.jalriria.driver.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.backend.BackendServer

/** 消息, opened from the goods tab's bell. */
@RunWith(RobolectricTestRunner::class)
class MessageListActivityTest {

    private var server = BackendServer.start(18080)

    @After
    fun stop() {
        closeScreens()
        server.stop()
        // backendWith points backend.seed at a temporary seed file, and clearing the property
        // keeps that seed from carrying over to later tests.
        System.clearProperty("backend.seed")
    }

    private fun bell(): FragmentGoodsNewBinding = FragmentGoodsNewBinding.bind(showGoodsTab().second.requireView())

    private fun RecyclerView.row(position: Int): ItemMsgLayoutBinding {
        // A full 1080x1920 exact measure and layout pass is forced so the RecyclerView binds its
        // rows; without it the position can have no view holder and the !! throws.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return ItemMsgLayoutBinding.bind(findViewHolderForAdapterPosition(position)!!.itemView)
    }

    @Test
    fun aTapReadsOneAllReadReadsTheRestAndTheBellLosesItsDot() {
        server.logIn("13800000001")
        val goods = bell()
        waitUntil { goods.msgTip.visibility == View.VISIBLE }
        val binding = ActivityMessageListNewBinding.bind(tapOpens<MessageListActivity>(goods.ivMsg).layoutRoot())
        waitUntil { binding.rvLayout.adapter?.itemCount == 3 }
        // newest first
        assertEquals("您的银行卡绑定成功", binding.rvLayout.row(0).tvMsgTitle.text)
        // Rows 0 and 1 start unread and row 2 already read, which the tap and all-read steps below
        // rely on.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), (0..2).map { binding.rvLayout.row(it).msgTip.visibility })

        binding.rvLayout.row(0).root.performClick()
        // The tap marks only the tapped message read, so row 1 must still show its dot afterwards.
        waitUntil { binding.rvLayout.row(0).msgTip.visibility == View.GONE }
        assertEquals(View.VISIBLE, binding.rvLayout.row(1).msgTip.visibility)

        // the screen turned after a read comes back with the same list
        openedScreens.last().recreate()
        // recreate swaps the activity inside the same controller, so the new instance is fetched
        // with get() and bound again; the earlier binding still points at the destroyed views.
        val turned = ActivityMessageListNewBinding.bind(openedScreens.last().get().layoutRoot())
        waitUntil { turned.rvLayout.adapter?.itemCount == 3 }
        turned.tvAllRead.performClick()
        // Row 1 is the last unread message, so its dot disappearing shows that all-read took
        // effect.
        waitUntil { turned.rvLayout.row(1).msgTip.visibility == View.GONE }

        val again = showGoodsTab().second
        // The dot is checked only after the new tab's GoodsViewModel reports 0, so the assertion
        // cannot race the count's load.
        waitUntil { ViewModelProvider(again)[GoodsViewModel::class.java].getMsgCount.value == 0 }
        assertEquals(View.GONE, FragmentGoodsNewBinding.bind(again.requireView()).msgTip.visibility)
    }

    @Test
    fun aFullPageOf30LetsTheListLoadTheNext() {
        server.stop()
        // Thirty read messages, M0 to M29, created 600 to 629 minutes ago, are added to the first
        // seeded driver. The first page therefore holds 30 items, and loading more must bring the
        // list to 33, adding the seed's three messages.
        server = backendWith("messages", List(30) { mapOf("id" to "M$it", "remark" to "新订单", "orderCode" to "DB$it", "isRead" to 1, "createdMinutesAgo" to 600 + it) })
        server.logIn("13800000001")
        val binding = ActivityMessageListNewBinding.bind(tapOpens<MessageListActivity>(bell().ivMsg).layoutRoot())
        waitUntil { binding.rvLayout.adapter?.itemCount == 30 }
        binding.refreshLayout.loadMore { binding.rvLayout.adapter!!.itemCount == 33 }
    }
}
