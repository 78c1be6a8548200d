/*
 * A single test of TaskScanActivity, opened through TheRouter with its waybill data passed as Gson
 * JSON. The server is started when the test instance is created and stopped after each test. Codes
 * are entered through the keyboard's search action. The test checks the counts and the refusals,
 * then submits and reads the uploaded counts back from the server.
 */
package com.jalriria.driver.task

import android.view.inputmethod.EditorInfo
import com.google.gson.Gson
import com.jalriria.driver.business.goods.logIn
import com.jalriria.driver.databinding.ActivityTaskScanBinding
import com.jalriria.driver.task.model.entity.GoodsCodeBean
import com.jalriria.driver.waitUntil
import com.therouter.TheRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stub.backend.BackendServer

/** The barcode scan screen at /task_code_scan, opened as the pick-up task screen opened it. */
@RunWith(RobolectricTestRunner::class)
class TaskScanActivityTest {

    /**
     * JUnit creates a new instance for each test, so each test starts its own server here.
     */
    private val server = BackendServer.start(18080)

    @After
    fun stop() = server.stop()

    @Test
    fun typedCodesThatMatchAreCountedOthersRefusedAndTheCountsUploaded() {
        server.logIn("13800000001")
        // the `data` extra of TaskPickUpFragment.jumpBarcodeScan: the waybill's barcodes and ids, as Gson JSON
        val data = mapOf(
            "barcode" to listOf(GoodsCodeBean("6901234567892", 2), GoodsCodeBean("6909876543210", 1)),
            "id" to "O1001", "waybillId" to "W100101", "type" to "1", "operationType" to "1"
        )
        // Navigation only records the intent on the shadow application; it is read below and used
        // to build the activity.
        TheRouter.build("/task_code_scan").withSerializable("data", Gson().toJson(data)).navigation()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(TaskScanActivity::class.java, intent).setup().get()
        // The binding is private, so it is read by reflection.
        val screen = TaskScanActivity::class.java.getDeclaredField("binding")
            .apply { isAccessible = true }.get(activity) as ActivityTaskScanBinding
        // The total 3 is 2 + 1, the second arguments of the two GoodsCodeBean entries.
        assertEquals("总数 3 个", screen.tvBarcodeCount.text.toString())
        fun type(code: String) {
            // Clears earlier toasts, so each check reads only this code's toast.
            ShadowToast.reset()
            screen.etCode.setText(code)
            // Fires the search action, as the keyboard's search key would.
            screen.etCode.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            ShadowLooper.idleMainLooper()
        }
        type("6901234567892")
        type("6909876543210")
        // The current-scan field shows the last code accepted.
        assertEquals("6909876543210", screen.tvCurrentScan.text.toString())
        // Two codes have been accepted.
        assertEquals("上传 (2)个条码", screen.tvSubmit.text.toString())
        // 1234 is not in the list at all. 6909876543210 was listed with 1 and has already been
        // scanned once, so both are refused and the counter stays at 2.
        for (refused in listOf("1234", "6909876543210")) {
            type(refused)
            assertEquals("未匹配到条码", ShadowToast.getTextOfLatestToast())
            assertEquals("上传 (2)个条码", screen.tvSubmit.text.toString())
        }
        screen.tvSubmit.performClick()
        // The screen finishes once the upload is done.
        waitUntil { activity.isFinishing }
        // The server received one scan of each code, the counts entered here, not the 2 and 1 the
        // list gave.
        assertEquals(mapOf("6901234567892" to 1, "6909876543210" to 1), server.barcodesOf("O1001", "W100101"))
    }
}
