/*
 * Runs the driver verification wizard end to end for an unverified driver. openWizard reaches it
 * through the goods tab's verify dialog and the notice's agree button. takePhoto plays the camera
 * app, writing a small JPEG whose comment segment carries field=value lines for the backend's OCR
 * to read, and confirmPicker accepts the first choice of a picker dialog. The first test fills all
 * pages, then compares the identity and vehicle records the server stored with the values read or
 * typed. The second checks that the ID card page won't advance without its back photo. Setup
 * grants all-files access before any photo tap.
 */
package com.jalriria.driver.business.mine.card.identify

import android.app.Activity
import android.app.AlertDialog
import android.app.AppOpsManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.jalriria.components.ocr.camera.CameraActivity
import androidx.core.content.FileProvider
import com.jalriria.driver.forgetFileProviderRoots
import com.jalriria.driver.R
import com.jalriria.driver.business.goods.showGoodsTab
import com.jalriria.driver.business.mine.card.BackendTest
import com.jalriria.driver.business.mine.card.content
import com.jalriria.driver.business.mine.card.identify.view.IdentifyEditActivity
import com.jalriria.driver.business.mine.card.identify.view.IdentifyProcessingActivity
import com.jalriria.driver.business.mine.card.identify.view.auth.AuthNoticeActivity
import com.jalriria.driver.business.mine.card.logInWithSso
import com.jalriria.driver.databinding.ActivityAuthNoticeNewBinding
import com.jalriria.driver.databinding.ActivityIdentifyEditBinding
import com.jalriria.driver.utils.FileUtil
import com.jalriria.driver.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import javax.imageio.ImageIO

/** An unverified driver of the seed. */
private const val DRIVER = "13800000002"

/** The verification wizard, from the goods tab's verify dialog, with the Baidu OCR stand-in reading the words its photos carry. */
@RunWith(RobolectricTestRunner::class)
class IdentifyWizardTest : BackendTest() {

    @Before
    fun logInAndAllowStorage() {
        forgetFileProviderRoots()
        // The driver logs in unverified, with empty name and ID number, which is the state in
        // which openWizard waits for the goods tab's verify dialog.
        server.logInWithSso(DRIVER, "", "", verified = 0)
        // the wizard's photo taps ask for all-files access first
        val app = RuntimeEnvironment.getApplication()
        // An external dir is registered so that the storage the photo flow uses has a root to
        // resolve.
        ShadowEnvironment.addExternalDir("sdcard")
        // The all-files access op is set to allowed for the app's own uid and package, so the
        // permission check passes without going through the settings screen.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
    }

    /** The wizard as the goods tab's verify dialog and the notice's "agree" open it. */
    private fun openWizard(): IdentifyEditActivity {
        val goods = showGoodsTab().second.childFragmentManager
        // The dialog is looked up by its tag, and the wait runs until it is actually showing,
        // since the goods tab opens it after its own loads.
        waitUntil { (goods.findFragmentByTag("AuthTipDialog") as DialogFragment?)?.dialog?.isShowing == true }
        (goods.findFragmentByTag("AuthTipDialog") as DialogFragment).requireView().findViewById<View>(R.id.tv_confirm).performClick()
        // Idling lets the activity start posted by the confirm click be recorded before
        // screens.next reads it.
        ShadowLooper.idleMainLooper()
        val notice = screens.next(AuthNoticeActivity::class.java)
        ActivityAuthNoticeNewBinding.bind(notice.content).btnAgree.performClick()
        // Idling again so the wizard start from the agree click is queued before screens.next
        // takes it.
        ShadowLooper.idleMainLooper()
        return screens.next(IdentifyEditActivity::class.java)
    }

    /**
     * Taps a photo slot: the OCR camera opens the camera app, which writes a JPEG into the file it was given,
     * carrying [words] as the OCR stand-in reads them (field=value lines in a comment segment after SOI).
     */
    private fun takePhoto(wizard: Activity, slot: View, vararg words: Pair<String, String>) {
        slot.performClick()
        ShadowLooper.idleMainLooper()
        // The slot starts the OCR camera for a result; that same intent is used to open
        // CameraActivity and, at the end, to route the camera's result back to the wizard.
        val ocr = shadowOf(wizard).nextStartedActivityForResult
        val camera = screens.open(CameraActivity::class.java, ocr.intent)
        val capture = shadowOf(camera).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        // The camera app is given a content URI to write into, and the assert below checks that it
        // is the provider URI of the file FileUtil chooses, so writing to `photo` is what the app
        // will read.
        val output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        val photo = FileUtil.getSaveFile(camera)
        assertEquals(FileProvider.getUriForFile(camera, "com.jalriria.driver.file.provider", photo), output)
        // An 8×8 RGB image is encoded as a real JPEG, so the file still decodes as an image.
        val jpeg = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", it) }.toByteArray()
        val text = words.joinToString("\n") { "${it.first}=${it.second}" }.toByteArray()
        // This builds a COM segment: marker FF FE, then a two-byte big-endian length that counts
        // itself. For example, 20 bytes of text give 22, written as 0x00 0x16; `shr 8` gives the
        // high byte and toByte keeps the low byte.
        val comment = byteArrayOf(0xFF.toByte(), 0xFE.toByte(), ((text.size + 2) shr 8).toByte(), (text.size + 2).toByte()) + text
        // The segment goes right after the two SOI bytes and before the rest of the encoded image.
        photo.writeBytes(jpeg.copyOf(2) + comment + jpeg.copyOfRange(2, jpeg.size))
        // The camera first receives RESULT_OK for the capture, and the wizard then gets whatever
        // result code and intent the camera set in response.
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, null)
        shadowOf(wizard).receiveResult(ocr.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
    }

    /** Confirms the picker dialog on screen (date or list) with its first choice. */
    private fun confirmPicker() {
        // Idling lets the picker dialog show before the latest dialog is read; a positive click
        // accepts the entry selected first.
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun theFourPhotosGiveTheirWordsAndTheWizardSubmitsTheIdentityAndVehicle() {
        val wizard = openWizard()
        val steps = ActivityIdentifyEditBinding.bind(wizard.content)
        val idCard = wizard.idCardView
        takePhoto(wizard, idCard.findViewById(R.id.iv_front), "name" to "李明", "idNumber" to "330106199001010011", "address" to "文三路1号")
        // Each photo is uploaded before its id is set, so the test waits for it before taking the
        // next photo.
        waitUntil { wizard.idCardResult.cardFront.isNotEmpty() }
        takePhoto(wizard, idCard.findViewById(R.id.iv_back), "expiryDate" to "20400101")
        waitUntil { wizard.idCardResult.cardBack.isNotEmpty() }
        ShadowLooper.idleMainLooper()
        assertEquals("李明", idCard.findViewById<EditText>(R.id.et_name).text.toString())
        // The read expiry in yyyyMMdd form is kept as yyyy-MM-dd, so 20400101 becomes 2040-01-01.
        assertEquals("2040-01-01", wizard.idCardResult.expired)
        // the typed address wins over the one read
        idCard.findViewById<EditText>(R.id.et_address).setText("浙江省杭州市西湖区文三路1号")
        steps.tvNext.performClick()
        ShadowLooper.idleMainLooper()

        // page 2 needs the licences, read from their photos; the colour and length are picked, the masses typed
        steps.tvNext.performClick()
        // Next on page 2 with no licence photos is refused with a toast.
        assertEquals("驾驶证不可为空", ShadowToast.getTextOfLatestToast())
        val vehicle = wizard.vehicleView
        takePhoto(wizard, vehicle.findViewById(R.id.iv_card1), "至" to "20300101")
        waitUntil { wizard.vehicleResult.driverLicense.isNotEmpty() }
        takePhoto(wizard, vehicle.findViewById(R.id.iv_card2),
            "号牌号码" to "浙A88888", "所有人" to "李明", "车辆类型" to "厢式货车", "发证日期" to "20200601", "注册日期" to "20200501")
        waitUntil { wizard.vehicleResult.drivingLicense.isNotEmpty() }
        assertEquals("浙A88888", vehicle.findViewById<TextView>(R.id.tv_plate).text.toString())
        assertEquals("2020-06-01", vehicle.findViewById<TextView>(R.id.tv_certificate_date).text.toString())
        // The colour and length pickers are filled from these two loads, so both must have a value
        // before they are tapped.
        waitUntil { wizard.viewModel.getCarColor.value != null && wizard.viewModel.getCarLength.value != null }
        vehicle.findViewById<View>(R.id.tv_vehicle_color).performClick()
        // The first colour and the first length are what the submitted record is expected to hold
        // below.
        confirmPicker()
        vehicle.findViewById<View>(R.id.tv_vehicle_length).performClick()
        confirmPicker()
        vehicle.findViewById<EditText>(R.id.et_gross_mass).setText("4500")
        vehicle.findViewById<EditText>(R.id.et_nuclear_load_mass).setText("1800")
        steps.tvNext.performClick()
        ShadowLooper.idleMainLooper()
        // After page 2 the button turns into the submit button.
        assertEquals("提交审核", steps.tvNext.text)
        // a volume left empty is asked for at submit
        steps.tvNext.performClick()
        assertEquals("车辆容积格式不正确", ShadowToast.getTextOfLatestToast())
        vehicle.findViewById<EditText>(R.id.et_volume).setText("16")
        // the camera intents are still queued as started
        val app = shadowOf(RuntimeEnvironment.getApplication()).apply { clearNextStartedActivities() }
        steps.tvNext.performClick()
        waitUntil { app.peekNextStartedActivity() != null }
        screens.next(IdentifyProcessingActivity::class.java)

        val identity = mapOf("userName" to "李明", "personId" to "330106199001010011",
            "userAddress" to "浙江省杭州市西湖区文三路1号", "cardBack" to wizard.idCardResult.cardBack)
        // filterKeys compares only the keys listed here, so other fields the server stores don't
        // affect the result.
        assertEquals(identity, server.identityOf(DRIVER)!!.filterKeys(identity::containsKey))
        // This turns a yyyyMMdd date into epoch milliseconds as a Double in the default locale and
        // time zone; for example, 20300101 gives midnight of that day.
        fun day(words: String) = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(words)!!.time.toDouble()
        val licences = mapOf("truckNumber" to "浙A88888", "model" to "厢式货车", "color" to "黄色", "truckLength" to "4.2",
            "registerDate" to day("20200501"), "certificationDate" to day("20200601"), "driverEffective" to day("20300101"),
            "driverLicense" to wizard.vehicleResult.driverLicense, "drivingLicense" to wizard.vehicleResult.drivingLicense, "tonnage" to 4.5)
        assertEquals(licences, server.vehicleOf(DRIVER)!!.filterKeys(licences::containsKey))
        // The two licence photos are separate uploads, so their ids must differ.
        assertNotEquals(wizard.vehicleResult.driverLicense, wizard.vehicleResult.drivingLicense)
    }

    @Test
    fun theIdCardPageWithoutItsBackPhotoStays() {
        val wizard = openWizard()
        val steps = ActivityIdentifyEditBinding.bind(wizard.content)
        takePhoto(wizard, wizard.idCardView.findViewById(R.id.iv_front))
        waitUntil { wizard.idCardResult.cardFront.isNotEmpty() }
        wizard.idCardView.findViewById<EditText>(R.id.et_name).setText("李明")
        steps.tvNext.performClick()
        ShadowLooper.idleMainLooper()
        // The page stays, and the left button still shows its first-page label.
        assertEquals("身份证国徽面不可为空", ShadowToast.getTextOfLatestToast())
        assertEquals("暂不认证", steps.tvPreview.text)
    }
}
