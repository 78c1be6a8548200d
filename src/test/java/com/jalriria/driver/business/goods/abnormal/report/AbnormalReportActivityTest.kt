/*
 * Walks through the abnormal-report flow under Robolectric. It builds the waybill chooser from the
 * task's rows, taps one waybill so the router starts the report screen, then adds a photo, a
 * remark and a type, and submits. The chooser's click callback is the only link between the two
 * screens, so the report activity is built from whatever was last started. The last check reads
 * the reported list back through the repository, so the submission must have reached the server
 * held by ScreensTest.
 */
package com.jalriria.driver.business.goods.abnormal.report

import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.jalriria.driver.business.goods.TASK_DRIVER
import com.jalriria.driver.business.goods.contentRoot
import com.jalriria.driver.business.goods.detail.dialog.ChooseWaybillDialog
import com.jalriria.driver.business.goods.logInWithSso
import com.jalriria.driver.business.goods.model.GoodsViewModel
import com.jalriria.driver.business.goods.ScreensTest
import com.jalriria.driver.business.goods.openStarted
import com.jalriria.driver.business.goods.pickPhoto
import com.jalriria.driver.business.goods.repository.GoodsRepository
import com.jalriria.driver.business.goods.taskRows
import com.jalriria.driver.databinding.ActivityAbnormalReportBinding
import com.jalriria.driver.databinding.DialogChooseWaybillBinding
import com.jalriria.driver.waitUntil
import com.therouter.TheRouter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** "异常上报" on a task: the waybill chooser, then /abnormal_report. */
@RunWith(RobolectricTestRunner::class)
class AbnormalReportActivityTest : ScreensTest() {

    /**
     * Searches depth-first for the first NumberPicker under a view and returns null when there is
     * none; it reaches the picker inside the type dialog without depending on that dialog's
     * layout.
     */
    private fun View.numberPicker(): NumberPicker? = when (this) {
        is NumberPicker -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).numberPicker() }
        else -> null
    }

    @Test
    fun aWaybillChosenOnTheTaskIsReportedWithTypePhotoAndRemark() {
        // Logs the task driver in before anything loads, so the route and the later repository
        // calls run as that driver.
        server.logInWithSso(TASK_DRIVER)
        // the chooser as TaskDetailsActivity builds it from the task's rows
        val waybills = GoodsViewModel().composeWaybillData(taskRows("O2002", "2"))
        // A bare FragmentActivity is enough to host the chooser; it goes into opened with the
        // other screens this test starts.
        val task = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { opened += it }
        ChooseWaybillDialog(waybills.toMutableList()) {
            // The callback gets the tapped row's position and passes that waybill as a
            // Serializable extra under the key "waybill".
            TheRouter.build("/abnormal_report").withSerializable("waybill", waybills[it]).navigation()
        }.show(task.get().supportFragmentManager)
        // Idling the main looper lets the show transaction commit, so the dialog's view exists
        // before it is bound.
        ShadowLooper.idleMainLooper()
        // single() also fails the test unless exactly one dialog fragment is showing.
        val chooser = task.get().supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        val rows = DialogChooseWaybillBinding.bind(chooser.requireView()).rvLayout
        // The chooser lists three rows; tapping position 1 must open the report for waybill
        // YD2024100200202.
        assertEquals(3, rows.adapter!!.itemCount)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        // openStarted builds the activity the row click started, using the intent the router gave
        // it.
        val report = openStarted(AbnormalReportActivity::class.java).also { opened += it }
        val page = ActivityAbnormalReportBinding.bind(report.get().contentRoot())
        assertEquals("YD2024100200202", page.tvWaybillNumber.text.toString())
        pickPhoto(report.get(), page.rvImage)
        page.etRemark.setText("收货人称型号不符")
        // the type picked last still lets the report be sent
        page.tvAbnormalType.performClick()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val picker = ShadowAlertDialog.getLatestAlertDialog()
        // Sets the picker value directly instead of scrolling; value 3 must map to the type text
        // checked after the positive button.
        picker.window!!.decorView.numberPicker()!!.value = 3
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals("收货人拒收", page.tvAbnormalType.text.toString())
        assertTrue(page.tvSubmit.isEnabled)
        page.tvSubmit.performClick()
        // The screen finishing means the submit call returned, so the toast is read only after
        // that.
        waitUntil { report.get().isFinishing }
        assertEquals("上报成功", ShadowToast.getTextOfLatestToast())
        // Reads page 1, size 10, of the reported list from the repository, so the assertion checks
        // what the server stored rather than the screen state.
        val reported = runBlocking { GoodsRepository().getAbnormalOrder(1, 10).result!!.rows!! }
        assertEquals(listOf("YD2024100200202"), reported.map { it.waybillCode })
    }
}
