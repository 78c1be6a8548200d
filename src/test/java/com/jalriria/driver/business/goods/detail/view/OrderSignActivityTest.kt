/*
 * Tests the sign-for-delivery screen, opened directly for one waybill with the step intent. open
 * logs in with the chosen driver type before building the screen, so each test picks its own
 * driver, and stop tears the screen down only if open ran. Each outcome is read back as the
 * waybill's appOperaStatus from the task rows: 6 after a successful sign, and still 5 when the
 * screen rejects the input itself.
 */
package com.jalriria.driver.business.goods.detail.view

import com.jalriria.driver.base.databinding.BaseLayoutTitleBinding
import com.jalriria.driver.business.goods.TASK_DRIVER
import com.jalriria.driver.business.goods.contentRoot
import com.jalriria.driver.business.goods.logInWithSso
import com.jalriria.driver.business.goods.pickPhoto
import com.jalriria.driver.business.goods.stepIntent
import com.jalriria.driver.business.goods.taskRows
import com.jalriria.driver.databinding.ActivityOrderSignBinding
import com.jalriria.driver.waitUntil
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

/** Sign for delivery (/order_sign), opened as the task screen opens it for W200202 of O2002. */
@RunWith(RobolectricTestRunner::class)
class OrderSignActivityTest {

    private lateinit var server: BackendServer
    private lateinit var screen: ActivityController<OrderSignActivity>
    private lateinit var page: ActivityOrderSignBinding

    @Before
    fun start() {
        server = BackendServer.start(18080)
    }

    private fun open(driverType: Int = 1) {
        // Logging in here instead of in start lets each test pass its own driverType before the
        // screen loads.
        server.logInWithSso(TASK_DRIVER, driverType = driverType)
        screen = Robolectric.buildActivity(OrderSignActivity::class.java, stepIntent("O2002", "2", "W200202", 1)).setup()
        page = ActivityOrderSignBinding.bind(screen.get().contentRoot())
    }

    @After
    fun stop() {
        // If a test throws before open, screen is never set; the isInitialized check stops
        // teardown from throwing UninitializedPropertyAccessException.
        if (::screen.isInitialized) screen.pause().stop().destroy()
        server.stop()
    }

    private fun signStatus() = taskRows("O2002", "2").first { it.waybillId == "W200202" }.appOperaStatus

    @Test
    fun signingWithAPhotoTheSignerAndTheIdNumberSignsTheWaybill() {
        open()
        assertEquals("签收完成", BaseLayoutTitleBinding.bind(page.root).tvTitle.text.toString())
        // Pieces, weight and volume are shown on one line, separated by spaces.
        assertEquals("8件 560kg 2.8m³", page.tvGoodsCount.text.toString())
        assertEquals("孙店长", page.etName.text.toString())
        pickPhoto(screen.get(), page.rvImage)
        // An ID number of 18 characters, so this sign goes through.
        page.etCardNumber.setText("330106198001010012")
        page.etRemark.setText("外包装完好")
        assertTrue(page.tvSubmit.isEnabled)
        page.tvSubmit.performClick()
        waitUntil { screen.get().isFinishing }
        assertEquals(6, signStatus())
    }

    @Test
    fun signingNeedsTheSignerNameAndAnIdNumberOf18Characters() {
        open()
        pickPhoto(screen.get(), page.rvImage)
        page.etCardNumber.setText("330106198001010012")
        // An empty signer name turns submit off even when a photo and an ID number are present.
        page.etName.setText("")
        assertFalse(page.tvSubmit.isEnabled)

        page.etName.setText("孙店长")
        // A 14-character ID number still enables submit; its length is checked only on tap, which
        // shows a toast and keeps the screen open.
        page.etCardNumber.setText("33010619800101")
        assertTrue(page.tvSubmit.isEnabled)
        page.tvSubmit.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("请填写正确的身份证号", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.get().isFinishing)
        // The status is still 5, so nothing changed for the waybill.
        assertEquals(5, signStatus())
    }

    @Test
    fun aTmsDriverSignsWithAPhotoAlone() {
        open(driverType = 3)
        // With driver type 3 the signer may be empty and no ID number is entered; the photo alone
        // enables submit.
        page.etName.setText("")
        pickPhoto(screen.get(), page.rvImage)
        assertTrue(page.tvSubmit.isEnabled)
        page.tvSubmit.performClick()
        waitUntil { screen.get().isFinishing }
        assertEquals(6, signStatus())
    }
}
