/*
 * Tests the attachment step screen, opened directly with the intent stepIntent builds as the task
 * screen would. Each test starts its own server and logs in the task driver in start. stop
 * destroys the one open screen and then stops the server, so screen holds at most one controller.
 * Results are checked in three places: the screen's own state and toasts, the waybill's
 * appOperaStatus read back through taskRows, and, for unload, the event posted on the app-wide
 * bus.
 */
package com.jalriria.driver.business.goods.detail.view

import androidx.lifecycle.Observer
import com.jalriria.driver.base.databinding.BaseLayoutTitleBinding
import com.jalriria.driver.business.goods.TASK_DRIVER
import com.jalriria.driver.business.goods.contentRoot
import com.jalriria.driver.business.goods.list.model.OnlineOrderResult
import com.jalriria.driver.business.goods.logInWithSso
import com.jalriria.driver.business.goods.pickPhoto
import com.jalriria.driver.business.goods.repository.GoodsRepository
import com.jalriria.driver.business.goods.stepIntent
import com.jalriria.driver.business.goods.taskRows
import com.jalriria.driver.databinding.ActivityAttachmentBinding
import com.jalriria.driver.databinding.ItemAttachmentBinding
import com.jalriria.driver.waitUntil
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stub.backend.BackendServer

/** Pickup, unload and receipt done (/order_attachment), opened as the task screen opens it. */
@RunWith(RobolectricTestRunner::class)
class AttachmentActivityTest {

    private lateinit var server: BackendServer
    /**
     * Null until open runs, so stop skips teardown when a test fails before opening a screen.
     */
    private var screen: ActivityController<AttachmentActivity>? = null

    @Before
    fun start() {
        server = BackendServer.start(18080)
        server.logInWithSso(TASK_DRIVER)
    }

    @After
    fun stop() {
        // Takes the screen down through pause, stop and destroy in that order; the ?. chain does
        // nothing when no screen was opened.
        screen?.pause()?.stop()?.destroy()
        server.stop()
    }

    private fun open(id: String, type: String, waybillId: String, orderType: Int): ActivityAttachmentBinding {
        // setup() takes the activity through create, start and resume so its views exist before
        // they are bound.
        screen = Robolectric.buildActivity(AttachmentActivity::class.java, stepIntent(id, type, waybillId, orderType)).setup()
        return ActivityAttachmentBinding.bind(screen!!.get().contentRoot())
    }

    /**
     * Reads one waybill's appOperaStatus from the task's rows; first throws NoSuchElementException
     * if the waybill is missing.
     */
    private fun status(id: String, type: String, waybillId: String) =
        taskRows(id, type).first { it.waybillId == waybillId }.appOperaStatus

    @Test
    fun unloadDoneWithAPhotoAndRemarkEndsTheInTransitOrder() {
        val ended = mutableListOf<OnlineOrderResult>()
        val observer = Observer<OnlineOrderResult> { ended += it }
        // observeForever has no lifecycle owner, so the observer must be removed in finally or it
        // would outlive this test.
        LiveEventBus.get("refresh_online_data", OnlineOrderResult::class.java).observeForever(observer)
        try {
            val page = open("O2002", "2", "W200201", orderType = 1)
            assertEquals("卸货完成", BaseLayoutTitleBinding.bind(page.root).tvTitle.text.toString())
            pickPhoto(screen!!.get(), page.rvImage)
            page.etRemark.setText("已卸货 15件")
            // The counter shows the remark's length against a limit of 100: "已卸货 15件" is 3 + 1 + 2
            // + 1 = 7 characters.
            assertEquals("7/100", page.tvRemarkCount.text.toString())
            assertTrue(page.tvSubmit.isEnabled)
            page.tvSubmit.performClick()
            waitUntil { screen!!.get().isFinishing }
            assertEquals("操作成功", ShadowToast.getTextOfLatestToast())
            // the backend answered 1: O2002 is no longer in transit, only O2001 is
            waitUntil { ended.isNotEmpty() }
            // The broadcast result carries an empty id when the driver has no order in transit.
            assertEquals("", ended.single().id)
            // After unload done the waybill's status reads 5; the in-transit list below then holds
            // only O2001.
            assertEquals(5, status("O2002", "2", "W200201"))
            assertEquals(listOf("O2001"), runBlocking { GoodsRepository().getOnlineOrder().result!!.map { it.id } })
        } finally {
            LiveEventBus.get("refresh_online_data", OnlineOrderResult::class.java).removeObserver(observer)
        }
    }

    @Test
    fun submitIsOffWhileNoPhotoIsListed() {
        val page = open("O2001", "1", "W200101", orderType = 0)
        page.etRemark.setText("已提货")
        assertFalse(page.tvSubmit.isEnabled)
        pickPhoto(screen!!.get(), page.rvImage)
        assertTrue(page.tvSubmit.isEnabled)
        // After the only photo is closed, one item is still listed, yet submit goes off, so that
        // remaining item is not a photo.
        ItemAttachmentBinding.bind(page.rvImage.findViewHolderForAdapterPosition(0)!!.itemView).ivClose.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, page.rvImage.adapter!!.itemCount)
        assertFalse(page.tvSubmit.isEnabled)
    }

    @Test
    fun aStepTheServerRefusesShowsItsMessageAndStays() {
        val page = open("O2001", "1", "W200101", orderType = 0)
        pickPhoto(screen!!.get(), page.rvImage)
        // the pickup was reported from elsewhere meanwhile
        runBlocking { GoodsRepository().upOperation("O2001", "1", "2", "W200101", "", emptyList()) }
        page.tvSubmit.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "当前状态不能执行该操作" }
        assertFalse(screen!!.get().isFinishing)
        // The status stays at 3, the value the repository call set, so the refused submit changed
        // nothing.
        assertEquals(3, status("O2001", "1", "W200101"))
    }
}
