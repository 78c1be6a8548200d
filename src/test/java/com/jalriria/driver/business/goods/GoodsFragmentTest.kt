/*
 * Tests the goods tab's checks on a driver's verification and unread messages against
 * BackendServer on port 18080. Each test logs in a seeded phone with logIn and shows the tab with
 * showGoodsTab. It then polls with waitUntil, because the tab's network calls finish on other
 * threads.
 */
package com.jalriria.driver.business.goods

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.jalriria.driver.R
import com.jalriria.driver.business.goods.model.GoodsViewModel
import com.jalriria.driver.databinding.FragmentGoodsNewBinding
import com.jalriria.driver.nextStartedClass
import com.jalriria.driver.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stub.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class GoodsFragmentTest {

    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = BackendServer.start(18080)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun anUnverifiedDriverGetsTheVerifyDialogWhichOpensAuthNotice() {
        // Neither the ID card nor the licence is verified, so the tab must show the AuthTipDialog.
        server.logIn("13800000002", idCard = 0, driverLicense = 0)
        val (_, fragment) = showGoodsTab()
        var dialog: DialogFragment? = null
        // The lambda finds the dialog by its tag and returns whether it is showing; dialog keeps
        // the last one found for the click below.
        waitUntil {
            dialog = fragment.childFragmentManager.findFragmentByTag("AuthTipDialog") as DialogFragment?
            dialog?.dialog?.isShowing == true
        }
        // The activity this confirm click starts is read from the application's started intents.
        dialog!!.requireView().findViewById<TextView>(R.id.tv_confirm).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("com.jalriria.driver.business.mine.card.identify.view.auth.AuthNoticeActivity", nextStartedClass())
    }

    @Test
    fun theBellShowsTheUnreadDotAndOpensTheMessages() {
        server.logIn("13800000001")
        val binding = FragmentGoodsNewBinding.bind(showGoodsTab().second.requireView())
        // The dot turns visible only once the unread count has come back from the server.
        waitUntil { binding.msgTip.visibility == View.VISIBLE }
        binding.ivMsg.performClick()
        assertEquals("com.jalriria.driver.business.message.view.MessageListActivity", nextStartedClass())
    }

    @Test
    fun aDriverWithoutAVerifiedLicenceGetsTheDialogAndNoUnreadCount() {
        server.logIn("13800000001", idCard = 1, driverLicense = 0)
        val (_, fragment) = showGoodsTab()
        // With only the licence unverified, the dialog still shows. The extra idle lets pending
        // posts run before the check that no unread count was fetched and the dot stayed gone.
        waitUntil { (fragment.childFragmentManager.findFragmentByTag("AuthTipDialog") as DialogFragment?)?.dialog?.isShowing == true }
        ShadowLooper.idleMainLooper()
        assertNull(ViewModelProvider(fragment)[GoodsViewModel::class.java].getMsgCount.value)
        assertEquals(View.GONE, FragmentGoodsNewBinding.bind(fragment.requireView()).msgTip.visibility)
    }

    @Test
    fun noUnreadMessageLeavesTheBellWithoutADot() {
        server.logIn("13800000003", driverType = 3)
        val (_, fragment) = showGoodsTab()
        val unread = ViewModelProvider(fragment)[GoodsViewModel::class.java].getMsgCount
        // A count of 0, rather than null, shows the request finished; only after that does the
        // dot's absence mean anything.
        waitUntil { unread.value == 0 }
        assertEquals(View.GONE, FragmentGoodsNewBinding.bind(fragment.requireView()).msgTip.visibility)
    }
}
