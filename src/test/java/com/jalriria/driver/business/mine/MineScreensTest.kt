/*
 * Drives each screen reached from the Mine tab by tapping its card or row in a freshly hosted
 * MineFragment and binding to the opened screen's layout root. Each test starts its own
 * BackendServer through signedIn or backendWith. Tests wait for loaded text or counts and then
 * cover several areas: vehicle details, wallet totals per picked month, bill paging, feedback
 * sending and its blank-input guard, version checking with the APK install flow, the update log
 * and its reload, account deletion, and the privacy links. Settings subscreens are reached through
 * settings(), which itself taps through a new Mine tab. After each test the screens close, any
 * started server stops and the seed override is cleared.
 */
package com.jalriria.driver.business.mine

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.jalriria.driver.R
import com.jalriria.driver.business.mine.primary.model.MineViewModel
import com.jalriria.driver.business.mine.tools.FeedbackActivity
import com.jalriria.driver.business.mine.tools.setting.AccountSecureActivity
import com.jalriria.driver.business.mine.tools.setting.PrivacyManageActivity
import com.jalriria.driver.business.mine.tools.setting.SettingActivity
import com.jalriria.driver.business.mine.tools.setting.UpgradeLogActivity
import com.jalriria.driver.business.mine.tools.setting.adapter.UpgradeLogAdapter
import com.jalriria.driver.business.mine.vehicle.VehicleActivity
import com.jalriria.driver.business.mine.wallet.WalletActivity
import com.jalriria.driver.databinding.ActivityAccountSecureBinding
import com.jalriria.driver.databinding.ActivityFeedbackBinding
import com.jalriria.driver.databinding.ActivityPrivacyManageBinding
import com.jalriria.driver.databinding.ActivitySettingBinding
import com.jalriria.driver.databinding.ActivityUpgradeLogBinding
import com.jalriria.driver.databinding.ActivityVehicleBinding
import com.jalriria.driver.databinding.ActivityWalletBinding
import com.jalriria.driver.login.PrivacyActivity
import com.jalriria.driver.login.SplashActivity
import com.jalriria.driver.nextStartedClass
import com.jalriria.driver.forgetFileProviderRoots
import com.jalriria.driver.waitUntil
import com.jalriria.driver.widget.TimeLineDecoration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stub.backend.BackendServer
import java.io.File
import java.time.Duration
import java.util.Calendar

/** The screens of the Mine tab's cards and rows, each opened by its tap. */
@RunWith(RobolectricTestRunner::class)
class MineScreensTest {

    private var server: BackendServer? = null

    @After
    fun stop() {
        closeScreens()
        server?.stop()
        System.clearProperty("backend.seed")
    }

    /** The backend (its app version replaced if given) with the first seeded driver logged in. */
    private fun signedIn(appVersion: String? = null) {
        if (appVersion != null) {
            // The regex replaces the whole appVersion object in the seed text with the given JSON;
            // it only matches a flat object, since [^}]* stops at the first closing brace.
            val seed = File("stubs/backend/seed.json").readText()
                .replace(Regex("\"appVersion\": \\{[^}]*\\}"), "\"appVersion\": $appVersion")
            // The edited seed is written to a temporary file whose path is set as backend.seed for
            // the server started next; stop() clears the property again.
            System.setProperty("backend.seed", File.createTempFile("seed", ".json").apply { writeText(seed); deleteOnExit() }.path)
        }
        // signIn stores the token, SSO token and profile as the login screen would, so the Mine
        // tab opens for a signed-in driver.
        server = BackendServer.start(18080).apply { signIn("13800000001") }
    }

    private fun settings(): Pair<SettingActivity, ActivitySettingBinding> {
        // Each call hosts a new Mine tab and taps its setting row, so every call opens a fresh
        // settings screen.
        val screen = tapOpens<SettingActivity>(mineTab().tvSetting)
        return screen to ActivitySettingBinding.bind(screen.layoutRoot())
    }

    @Test
    fun theVehicleCardShowsTheVerifiedVehicle() {
        signedIn()
        val binding = ActivityVehicleBinding.bind(tapOpens<VehicleActivity>(mineTab().clVehicle).layoutRoot())
        waitUntil { binding.tvLicense.text == "浙A12345" }
        // The expected texts follow the order of the views listed below: license color, type,
        // length, volume, mass and weight.
        assertEquals(listOf("黄色", "厢式货车", "4.2m", "18m³", "8200.0kg", "4.5kg"),
            listOf(binding.tvLicenseColor, binding.tvType, binding.tvLength, binding.tvVolume, binding.tvMass, binding.tvWeight).map { it.text.toString() })
    }

    @Test
    fun theWalletShowsTheBalanceAndEachPickedMonthsIncomeExpenseAndBills() {
        signedIn()
        val binding = ActivityWalletBinding.bind(tapOpens<WalletActivity>(mineTab().clWallet).layoutRoot())
        // The totals first shown are for the month the screen opens on; waiting for them confirms
        // the load before the row count and balance are checked.
        waitUntil { binding.tvCount.text == "收入¥850.0 支出¥300.0" }
        assertEquals(2, binding.rvLayout.adapter!!.itemCount)
        waitUntil { binding.tvBalance.text == "1390.0" }

        binding.tvMonthSelect.performClick()
        // The pickers are driven to last month, with the year picker given the year minus 2021 and
        // the month picker given Calendar.MONTH, which counts from 0. If today falls in January,
        // the month value is 11 and the year index is one lower than this year's.
        val lastMonth = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        val (years, months) = dialog.window!!.decorView.pickers()
        // The shadow's listener is called directly because setting a NumberPicker's value from
        // code does not fire its OnValueChangeListener.
        shadowOf(years).onValueChangeListener.onValueChange(years, years.value, lastMonth.get(Calendar.YEAR) - 2021)
        shadowOf(months).onValueChangeListener.onValueChange(months, months.value, lastMonth.get(Calendar.MONTH))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { binding.tvCount.text == "收入¥1840.5 支出¥1000.0" }
        // Last month's seeded bills give different totals and three rows, which shows that the
        // pick reloaded both the totals and the list.
        assertEquals(3, binding.rvLayout.adapter!!.itemCount)
    }

    @Test
    fun theWalletLoadsTheNextPageOfBills() {
        // With 30 extra bills for the current month added to the seeded ones, the first load shows
        // 31 items, and loading the next page must bring the list to 32.
        server = backendWith("bills", List(30) { mapOf("type" to 1, "price" to 10.0, "typeName" to "运费收入", "monthsAgo" to 0, "day" to 1, "hour" to 8) })
            .apply { signIn("13800000001") }
        val binding = ActivityWalletBinding.bind(tapOpens<WalletActivity>(mineTab().clWallet).layoutRoot())
        waitUntil { binding.rvLayout.adapter?.itemCount == 31 }
        binding.refreshLayout.loadMore { binding.rvLayout.adapter!!.itemCount == 32 }
    }

    /**
     * Collects every NumberPicker under the view in depth-first order; in the wallet dialog the
     * first is taken as years and the second as months.
     */
    private fun View.pickers(): List<NumberPicker> = when (this) {
        is NumberPicker -> listOf(this)
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).pickers() }
        else -> emptyList()
    }

    private fun feedback(): Pair<FeedbackActivity, ActivityFeedbackBinding> {
        signedIn()
        val screen = tapOpens<FeedbackActivity>(mineTab().tvFeedback)
        return screen to ActivityFeedbackBinding.bind(screen.layoutRoot())
    }

    @Test
    fun feedbackSendsTheTextAndContactAndCloses() {
        val (screen, binding) = feedback()
        binding.etFeedback.setText("接单大厅刷新太慢")
        // The counter shows the text's length against 100, so the 8-character text gives 8/100.
        assertEquals("8/100", binding.tvFeedbackCount.text)
        binding.etContact.setText("13912345678")
        binding.tvSubmit.performClick()
        waitUntil { screen.isFinishing }
        assertEquals("反馈成功,请耐心等候", ShadowToast.getTextOfLatestToast())
        // The server records what was sent for that phone, so exactly one entry holding both texts
        // proves a single submission.
        assertEquals(listOf("接单大厅刷新太慢" to "13912345678"),
            server!!.feedbackOf("13800000001").map { it["content"] to it["phone"] })
    }

    @Test
    fun blankFeedbackIsNotSent() {
        val binding = feedback().second
        // Whitespace alone counts as blank: the button is disabled, yet a click still shows the
        // prompt toast and nothing reaches the server.
        binding.etFeedback.setText("   ")
        assertFalse(binding.tvSubmit.isEnabled)
        binding.tvSubmit.performClick()
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<Any>(), server!!.feedbackOf("13800000001"))
    }

    @Test
    fun aManualCheckFindsTheNewVersionAndInstallNowOpensTheInstallerOnTheDownloadedApk() {
        signedIn()
        forgetFileProviderRoots()
        val (screen, binding) = settings()
        binding.tvUpgrade.performClick()
        // Tapping tv_update leads to a dialog holding tv_install, which becomes visible only
        // later, so it is waited on before any tap.
        screen.supportFragmentManager.dialogWith(R.id.tv_update).findViewById<View>(R.id.tv_update).performClick()
        val install = screen.supportFragmentManager.dialogWith(R.id.tv_install).findViewById<View>(R.id.tv_install)
        waitUntil { install.isVisible }
        // without the install permission the app asks for it first
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", shadowOf(screen).nextStartedActivityForResult.intent.action)

        // Granting the install permission on the shadow package manager lets the second tap go on
        // to the installer instead of the permission screen.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setCanRequestPackageInstalls(true)
        install.performClick()
        // The application's started-activity queue is drained until it returns null, and the last
        // ACTION_VIEW intent is kept as the installer.
        val installer = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .last { it.action == Intent.ACTION_VIEW }
        assertEquals("application/vnd.android.package-archive", installer.type)
        assertEquals("com.jalriria.driver.file.provider", installer.data!!.authority)
        assertTrue(installer.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertTrue(installer.data!!.path!!.endsWith("/driver.apk"))
    }

    @Test
    fun aManualCheckWithNoNewerVersionSaysTheCheckFailed() {
        // Version code 1 is set so the server offers nothing newer; the check then shows the
        // failure toast and opens no dialog.
        signedIn("""{"versionCode": 1, "versionName": "1.0.0", "resourcesId": "apk-1", "forceUpdate": 0, "splitMarks": []}""")
        val (screen, binding) = settings()
        binding.tvUpgrade.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "检查版本升级失败！" }
        assertEquals(emptyList<Any>(), screen.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>())
    }

    @Test
    fun theUpdateLogListsTheReleasesOnATimelineAndAPullReloadsThem() {
        signedIn()
        val screen = tapOpens<UpgradeLogActivity>(settings().second.tvUpgradeLog)
        val log = ActivityUpgradeLogBinding.bind(screen.layoutRoot())
        waitUntil { log.rvLayout.adapter?.itemCount == 3 }
        // Releases are listed newest first.
        assertEquals(listOf("2.0.0", "1.2.0", "1.0.0"), (log.rvLayout.adapter as UpgradeLogAdapter).list.map { it.versionNo })
        assertTrue(log.rvLayout.getItemDecorationAt(0) is TimeLineDecoration)
        val rows = ViewModelProvider(screen)[MineViewModel::class.java].upgradeLog
        // The current LiveData value is kept so a reload can be detected by a new object being
        // posted, even when its contents are identical.
        val before = rows.value
        log.refreshLayout.autoRefresh()
        // The looper is advanced 100 ms per poll so the refresh's delayed work gets to run.
        waitUntil { shadowOf(screen.mainLooper).idleFor(Duration.ofMillis(100)); rows.value !== before }
        assertEquals(3, log.rvLayout.adapter!!.itemCount)
    }

    @Test
    fun accountSecurityLeadsAVerifiedDriverToTheCardBagAndDeletesTheAccount() {
        signedIn()
        val screen = tapOpens<AccountSecureActivity>(settings().second.tvAccountSecure)
        val binding = ActivityAccountSecureBinding.bind(screen.layoutRoot())
        // Waiting for 已认证 ensures the verified state has loaded before the tap, which then opens
        // CardActivity.
        waitUntil { binding.tvIdentifyState.text == "已认证" }
        binding.tvIdentifyState.performClick()
        assertEquals("com.jalriria.driver.business.mine.card.CardActivity", nextStartedClass())

        binding.tvLogoff.performClick()
        val dialog = screen.supportFragmentManager.dialogWith(R.id.tv_confirm)
        // The dialog masks the middle four digits of 13800000001.
        assertEquals("您即将注销138****0001的司机账户", dialog.findViewById<TextView>(R.id.tv_phone).text)
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        waitUntil { screen.isFinishing }
        assertEquals(SplashActivity::class.java.name, nextStartedClass())
        // After deletion the server holds no token for the phone, so tokenOf fails.
        assertTrue(runCatching { server!!.tokenOf("13800000001") }.isFailure)
    }

    @Test
    fun privacyManagementOpensTheAgreementAndThePolicy() {
        signedIn()
        val screen = tapOpens<PrivacyManageActivity>(settings().second.tvPrivacy)
        val binding = ActivityPrivacyManageBinding.bind(screen.layoutRoot())
        // Each link is tapped in turn and its started intent collected; the agreement passes type
        // 2 and the policy passes type 1 to PrivacyActivity.
        val opened = listOf(binding.tvAgreement, binding.tvPrivacy).map {
            it.performClick()
            ShadowLooper.idleMainLooper()
            shadowOf(screen).nextStartedActivity
        }
        assertEquals(listOf(PrivacyActivity::class.java.name to 2, PrivacyActivity::class.java.name to 1),
            opened.map { it.component!!.className to it.getIntExtra("type", 0) })
    }
}
