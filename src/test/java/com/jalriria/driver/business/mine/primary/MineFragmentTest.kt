/*
 * Hosts MineFragment in a bare FragmentActivity against a backend on port 18080, writing the
 * login's stored profile straight into the preferences store and skipping the login screens.
 * startBackend can replace the seed's appVersion object through a temp file named by a system
 * property, and the update-dialog tests rely on this. login needs startBackend first, because it
 * reads the server for the token. Every activity opened is recorded, so that stop can destroy them
 * all before it stops the server and clears the property.
 */
package com.jalriria.driver.business.mine.primary

import android.content.Intent
import android.view.View
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jalriria.driver.R
import com.jalriria.driver.databinding.FragmentMineBinding
import com.jalriria.driver.login.repository.LoginRepository
import com.jalriria.driver.nextStartedClass
import com.jalriria.driver.resetStore
import com.jalriria.driver.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stub.backend.BackendServer
import java.io.File
import java.time.Duration
import java.util.Base64

/** The "我的" tab, hosted in a FragmentActivity as MainActivity hosts it. */
@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    /**
     * Nullable because it is set only by startBackend; stop uses a safe call in case a test never
     * started the server.
     */
    private var server: BackendServer? = null
    /**
     * Controllers of every activity openMine builds, including the second one in the routes test,
     * kept so that stop can destroy them.
     */
    private val opened = mutableListOf<ActivityController<FragmentActivity>>()

    @After
    fun stop() {
        // the tab's LiveEventBus observers live as long as their host
        opened.forEach { it.pause().stop().destroy() }
        server?.stop()
        // Cleared so that a later test that passes no version loads the default seed.
        System.clearProperty("backend.seed")
    }

    /** Starts the backend, from the seed with [appVersion] in place of its app version if given. */
    private fun startBackend(appVersion: String? = null): BackendServer {
        if (appVersion != null) {
            // The regex matches from "appVersion" up to the first closing brace, so it replaces
            // the whole object only while that object has no nested braces.
            val seed = File("stubs/backend/seed.json").readText()
                .replace(Regex("\"appVersion\": \\{[^}]*\\}"), "\"appVersion\": $appVersion")
            // The rewritten seed goes to a temp file that is deleted when the JVM exits.
            val file = File.createTempFile("seed", ".json").apply { writeText(seed); deleteOnExit() }
            System.setProperty("backend.seed", file.path)
        }
        return BackendServer.start(18080).also { server = it }
    }

    /** Saves a logged-in driver as the login does, with the profile values given. */
    private fun login(phone: String, name: String, verified: Int, driverType: Int, balance: Double, plate: String) {
        // The server's token is exchanged for an SSO token through the repository; `result!!`
        // fails the test if the exchange returns no result.
        val token = server!!.tokenOf(phone)
        val sso = runBlocking { LoginRepository().getSsoToken(token).result!! }
        // One verified value fills both the ID card and driver licence flags, and driverType goes
        // under userType, which is where the TMS case reads it.
        resetStore(
            booleanPreferencesKey("AGREE-PRIVACY") to true,
            stringPreferencesKey("token") to token,
            stringPreferencesKey("sso_token") to sso,
            stringPreferencesKey("userPhone") to phone,
            stringPreferencesKey("userName") to name,
            intPreferencesKey("userIdCard") to verified,
            intPreferencesKey("userDriverLicense") to verified,
            intPreferencesKey("userType") to driverType,
            doublePreferencesKey("userBalance") to balance,
            stringPreferencesKey("userVehicleType") to "厢式货车",
            stringPreferencesKey("userVehicleLength") to "4.2",
            stringPreferencesKey("userVehicleLicense") to plate,
        )
    }

    private lateinit var activity: FragmentActivity
    private lateinit var fragment: MineFragment

    private fun openMine(): FragmentMineBinding {
        // setup() brings the activity to resumed before the fragment is added.
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { opened += it }.get()
        fragment = MineFragment()
        // commitNow adds the fragment at once, so its view exists when the binding is made.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return FragmentMineBinding.bind(fragment.requireView())
    }

    /** The view of the dialog on screen that holds a view with this id. */
    private fun dialogWith(id: Int): View {
        var view: View? = null
        waitUntil {
            // The dialogs are child fragments that appear after async calls, so each poll scans
            // them for the one whose view holds the id.
            view = fragment.childFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .mapNotNull { it.view }.firstOrNull { it.findViewById<View>(id) != null }
            view != null
        }
        return view!!
    }

    @Test
    fun theProfileShowsTheSavedDriverAndPullToRefreshLoadsItFromTheServer() {
        startBackend()
        login("13800000001", "张建国", verified = 1, driverType = 1, balance = 100.0, plate = "浙A00000")
        val mine = openMine()
        // The stored balance 100.0 is shown as its Double text, "100.0".
        waitUntil { mine.tvBalance.text == "100.0" }
        // The phone is shown with its middle four digits masked.
        assertEquals("138****0001", mine.tvPhone.text)
        assertEquals("已认证", mine.tvStatus.text)
        assertEquals(View.VISIBLE, mine.clWallet.visibility)
        assertEquals(View.VISIBLE, mine.clVehicle.visibility)
        assertEquals("浙A00000", mine.tvVehicleNumber.text)
        assertEquals("4.2m", mine.tvVehicleLength.text)

        mine.refreshLayout.autoRefresh()
        // The pull replaces the stored values with the server's; the looper is advanced 100 ms per
        // poll so the refresh callbacks run.
        waitUntil { shadowOf(activity.mainLooper).idleFor(Duration.ofMillis(100)); mine.tvBalance.text == "1390.0" }
        assertEquals("浙A12345", mine.tvVehicleNumber.text)
        // The refresh indicator is only checked to stop after the new values are shown.
        waitUntil { shadowOf(activity.mainLooper).idleFor(Duration.ofMillis(100)); !mine.refreshLayout.isRefreshing }
    }

    @Test
    fun anUnverifiedDriverSeesTheBadgeAndNoWalletVehicleOrOrderCards() {
        startBackend()
        login("13800000002", "", verified = 0, driverType = 1, balance = 0.0, plate = "")
        val mine = openMine()
        waitUntil { mine.tvStatus.text == "未认证" }
        assertEquals("138****0002", mine.tvPhone.text)
        assertEquals(View.GONE, mine.clWallet.visibility)
        assertEquals(View.GONE, mine.clVehicle.visibility)
        // For an unverified driver the quick menu is hidden too, along with the wallet and vehicle
        // cards.
        assertEquals(View.GONE, mine.clQuickMenu.visibility)
    }

    @Test
    fun aNewerVersionOnTheServerOpensTheUpdateDialog() {
        startBackend()
        login("13800000001", "张建国", verified = 1, driverType = 1, balance = 0.0, plate = "")
        openMine()
        val dialog = dialogWith(R.id.tv_update)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.iv_close).visibility)
        // The default seed's version comes with three entries in the dialog's list.
        assertEquals(3, dialog.findViewById<RecyclerView>(R.id.rv_layout).adapter!!.itemCount)
    }

    @Test
    fun aForcedUpdateHasNoCloseButton() {
        // forceUpdate 1 marks the update as mandatory.
        startBackend("""{"versionCode": 200, "versionName": "2.0.0", "resourcesId": "apk-200", "forceUpdate": 1, "splitMarks": []}""")
        login("13800000001", "张建国", verified = 1, driverType = 1, balance = 0.0, plate = "")
        openMine()
        assertEquals(View.GONE, dialogWith(R.id.tv_update).findViewById<View>(R.id.iv_close).visibility)
    }

    @Test
    fun anUpToDateAppShowsNeitherDialogNorToast() {
        // versionCode 1 is not newer than the app, so no update is offered.
        startBackend("""{"versionCode": 1, "versionName": "1.0.0", "resourcesId": "apk-1", "forceUpdate": 0, "splitMarks": []}""")
        login("13800000001", "张建国", verified = 1, driverType = 1, balance = 0.0, plate = "")
        openMine()
        // the check's failure handler clears the loading flag
        waitUntil { fragment.viewModel.sendRequest.value == false }
        // Idling after the flag clears lets anything posted by the check run before the test
        // asserts that nothing appeared.
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<Any>(), fragment.childFragmentManager.fragments.filterIsInstance<DialogFragment>())
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun updateNowDownloadsTheApkAndAsksForTheInstallPermission() {
        startBackend()
        login("13800000001", "张建国", verified = 1, driverType = 1, balance = 0.0, plate = "")
        openMine()
        dialogWith(R.id.tv_update).findViewById<View>(R.id.tv_update).performClick()
        val progress = dialogWith(R.id.tv_install)
        waitUntil { progress.findViewById<View>(R.id.tv_install).visibility == View.VISIBLE }
        val apk = File(RuntimeEnvironment.getApplication().getExternalFilesDir("download"), "driver.apk")
        // The downloaded file must hold exactly the bytes the server serves for the APK.
        assertArrayEquals(Base64.getDecoder().decode("UEsFBgAAAAAAAAAAAAAAAAAAAAAAAA=="), apk.readBytes())
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", asked.intent.action)
        // The install-permission screen is started with request code 0.
        assertEquals(0, asked.requestCode)
    }

    @Test
    fun theMenusOpenTheirRoutesAndTmsDriversGetNoCardBag() {
        startBackend()
        login("13800000001", "张建国", verified = 1, driverType = 1, balance = 0.0, plate = "")
        var mine = openMine()
        val routes = mapOf(
            mine.ivUserInfoBg to "com.jalriria.driver.business.mine.primary.view.UserInfoActivity",
            mine.tvOrderCompleted to "com.jalriria.driver.business.goods.completed.CompletedActivity",
            mine.tvOrderException to "com.jalriria.driver.business.goods.abnormal.AbnormalActivity",
            mine.tvUserCard to "com.jalriria.driver.business.mine.card.CardActivity",
            mine.tvFeedback to "com.jalriria.driver.business.mine.tools.FeedbackActivity",
            mine.tvSetting to "com.jalriria.driver.business.mine.tools.setting.SettingActivity",
            mine.clWallet to "com.jalriria.driver.business.mine.wallet.WalletActivity",
            mine.clVehicle to "com.jalriria.driver.business.mine.vehicle.VehicleActivity",
        )
        // Each click should start exactly the activity its view is mapped to, checked one route
        // after the other.
        for ((view, target) in routes) {
            view.performClick()
            assertEquals(target, nextStartedClass())
        }

        // A driver with type 3 is saved over the first one, and a fresh activity and fragment read
        // it.
        login("13800000003", "王志强", verified = 1, driverType = 3, balance = 0.0, plate = "")
        mine = openMine()
        mine.tvUserCard.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("TMS司机无相关信息", ShadowToast.getTextOfLatestToast())
        // The refused card bag starts no activity.
        assertNull(nextStartedClass())
    }

    @Test
    fun contactCustomerServiceDialsTheServiceNumber() {
        startBackend()
        login("13800000001", "张建国", verified = 1, driverType = 1, balance = 0.0, plate = "")
        val mine = openMine()
        mine.tvCustomer.performClick()
        dialogWith(R.id.tv_sure).findViewById<View>(R.id.tv_sure).performClick()
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The confirm button dials the service number and doesn't call it.
        assertEquals("tel:952270", dial.dataString)
    }
}
