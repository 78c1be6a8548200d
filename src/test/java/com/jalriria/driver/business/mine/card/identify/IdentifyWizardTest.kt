package com.jalriria.driver.business.mine.card.identify

import android.app.Activity
import android.app.AlertDialog
import android.app.AppOpsManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.jalriria.components.ocr.camera.CameraActivity
import androidx.core.content.FileProvider
import com.jalriria.driver.forgetFileProviderRoots
import com.jalriria.driver.R
import com.jalriria.driver.business.goods.showGoodsTab
import com.jalriria.driver.business.mine.card.BackendTest
import com.jalriria.driver.business.mine.card.content
import com.jalriria.driver.business.mine.card.identify.view.IdentifyEditActivity
import com.jalriria.driver.business.mine.card.identify.view.auth.AuthNoticeActivity
import com.jalriria.driver.business.mine.card.logInWithSso
import com.jalriria.driver.databinding.ActivityAuthNoticeNewBinding
import com.jalriria.driver.databinding.ActivityIdentifyEditBinding
import com.jalriria.driver.utils.FileUtil
import com.jalriria.driver.waitUntil
import org.junit.Assert.assertEquals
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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.imageio.ImageIO

/** The verification wizard, from the goods tab's verify dialog, with the Baidu OCR stand-in reading nothing. */
@RunWith(RobolectricTestRunner::class)
class IdentifyWizardTest : BackendTest() {

    @Before
    fun logInAndAllowStorage() {
        forgetFileProviderRoots()
        server.logInWithSso("13800000002", "", "", verified = 0)
        // the wizard's photo taps ask for all-files access first
        val app = RuntimeEnvironment.getApplication()
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
    }

    /** The wizard as the goods tab's verify dialog and the notice's "agree" open it. */
    private fun openWizard(): IdentifyEditActivity {
        val goods = showGoodsTab().second.childFragmentManager
        waitUntil { (goods.findFragmentByTag("AuthTipDialog") as DialogFragment?)?.dialog?.isShowing == true }
        (goods.findFragmentByTag("AuthTipDialog") as DialogFragment).requireView().findViewById<View>(R.id.tv_confirm).performClick()
        ShadowLooper.idleMainLooper()
        val notice = screens.next(AuthNoticeActivity::class.java)
        ActivityAuthNoticeNewBinding.bind(notice.content).btnAgree.performClick()
        ShadowLooper.idleMainLooper()
        return screens.next(IdentifyEditActivity::class.java)
    }

    /** Taps a photo slot: the OCR camera opens the camera app, which writes a JPEG into the file it was given. */
    private fun takePhoto(wizard: Activity, slot: View) {
        slot.performClick()
        ShadowLooper.idleMainLooper()
        val ocr = shadowOf(wizard).nextStartedActivityForResult
        val camera = screens.open(CameraActivity::class.java, ocr.intent)
        val capture = shadowOf(camera).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        val output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        val photo = FileUtil.getSaveFile(camera)
        assertEquals(FileProvider.getUriForFile(camera, "com.jalriria.driver.file.provider", photo), output)
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo)
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, null)
        shadowOf(wizard).receiveResult(ocr.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
    }

    /** Confirms the picker dialog on screen (date or list) with its first choice. */
    private fun confirmPicker() {
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun theIdCardPageTakesBothPhotosAndTypedFieldsThenTheVehiclePageNeedsTheLicences() {
        val wizard = openWizard()
        val steps = ActivityIdentifyEditBinding.bind(wizard.content)
        val idCard = wizard.idCardView
        takePhoto(wizard, idCard.findViewById(R.id.iv_front))
        waitUntil { wizard.idCardResult.cardFront.isNotEmpty() }
        takePhoto(wizard, idCard.findViewById(R.id.iv_back))
        waitUntil { wizard.idCardResult.cardBack.isNotEmpty() }
        // the OCR stand-in reads no words, so the driver types the fields
        ShadowLooper.idleMainLooper()
        assertEquals("", idCard.findViewById<EditText>(R.id.et_name).text.toString())
        idCard.findViewById<EditText>(R.id.et_name).setText("李明")
        idCard.findViewById<EditText>(R.id.et_card).setText("330106199001010011")
        idCard.findViewById<EditText>(R.id.et_address).setText("浙江省杭州市西湖区文三路1号")
        idCard.findViewById<View>(R.id.tv_time).performClick()
        confirmPicker()
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()), wizard.idCardResult.expired)
        steps.tvNext.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("上一步", steps.tvPreview.text)

        // page 2: the vehicle type comes from the dictionary through the picker
        waitUntil { wizard.viewModel.getCarType.value != null }
        wizard.vehicleView.findViewById<View>(R.id.tv_vehicle_type).performClick()
        confirmPicker()
        assertEquals("厢式货车", wizard.vehicleResult.model)
        // the licence photos are taken in only through recognition, which reads nothing here
        steps.tvNext.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("驾驶证不可为空", ShadowToast.getTextOfLatestToast())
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
        assertEquals("身份证国徽面不可为空", ShadowToast.getTextOfLatestToast())
        assertEquals("暂不认证", steps.tvPreview.text)
    }
}
