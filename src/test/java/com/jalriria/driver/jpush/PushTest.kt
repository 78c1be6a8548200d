/*
 * Robolectric tests of push against the BackendServer stub, which is started on port 18080 before
 * each test and stopped after. The login test checks that the registration id reaches the server
 * as clientid and that the alias is mirrored into the device's preferences, then removed on
 * logout. The two tap tests post a push through PushDelivery.push, which returns a notification
 * id. They set the process lifecycle state, then send that notification's content intent. With the
 * app in front the goods hall is refreshed in place; in the background SplashActivity is started.
 * The last test checks the settings screen's push row.
 */
package com.jalriria.driver.jpush

import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import android.widget.TextView
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.service.PushDelivery
import com.jalriria.driver.PushModuleLifecycle
import com.jalriria.driver.R
import com.jalriria.driver.business.goods.logIn
import com.jalriria.driver.business.goods.repository.GoodsRepository
import com.jalriria.driver.business.goods.showGoodsTab
import com.jalriria.driver.business.mine.primary.model.MineViewModel
import com.jalriria.driver.business.mine.tools.setting.SettingActivity
import com.jalriria.driver.databinding.ActivityLoginBinding
import com.jalriria.driver.databinding.FragmentGoodsListNewBinding
import com.jalriria.driver.login.LoginActivity
import com.jalriria.driver.login.SplashActivity
import com.jalriria.driver.nextStartedClass
import com.jalriria.driver.resetStore
import com.jalriria.driver.stored
import com.jalriria.driver.waitUntil
import com.therouter.TheRouter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stub.backend.BackendServer

/** Push: the registration id and alias at login, and pushes arriving at ZTWJPushMessageReceiver. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    /**
     * Assigned in start before each test.
     */
    private lateinit var server: BackendServer
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = BackendServer.start(18080)
    }

    @After
    fun stop() = server.stop()

    /**
     * The process lifecycle as the user's opening or leaving the app moves it. ProcessLifecycleOwner
     * is one per JVM, and androidx.startup attaches it to the first test's Application only.
     */
    private fun processIn(vararg states: Lifecycle.State) {
        // The lifecycle is cast to LifecycleRegistry so its state can be set directly; the states
        // are applied in order, so STARTED then CREATED means the app came to the front and then
        // left it. Because the owner outlives each test, every test sets the state it needs.
        for (state in states) (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = state
    }

    /** The user's tap on the notification the push posted. */
    private fun tap(notificationId: Int) {
        val manager = app.getSystemService(NotificationManager::class.java)
        // Sending the content intent stands for the user's tap; the lookup fails if the push
        // posted no notification with that id.
        shadowOf(manager).getNotification(notificationId).contentIntent.send()
        // Runs whatever the tap posted to the main thread.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun loginSendsTheRegistrationIdAsClientidAndSetsTheAlias() {
        // Clears the store, so the alias waited for below can only come from this login.
        resetStore()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The binding is private, so it is read by reflection.
        val screen = LoginActivity::class.java.getDeclaredField("binding")
            .apply { isAccessible = true }.get(activity) as ActivityLoginBinding
        // Tab 1 is the password tab, so 123456 is sent as the password.
        screen.tabLayout.getTabAt(1)!!.select()
        screen.etPhone.setText("13800000001")
        screen.etCode.setText("123456")
        screen.cbPrivacy.isChecked = true
        screen.loginBtn.performClick()
        // A stored alias marks the end of the login's work.
        waitUntil { stored(stringPreferencesKey("alias")).isNullOrEmpty().not() }
        val clientId = server.clientIdOf("13800000001")
        assertTrue(clientId.isNotEmpty())
        // The client id the server received is this device's registration id.
        assertEquals(JPushInterface.getRegistrationID(app), clientId)
        val device = app.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE)
        // The alias set on the device matches the one the app stored.
        assertEquals(stored(stringPreferencesKey("alias")), device.getString("alias", null))
        // log out (UserInfoActivity's 退出登录, whose screen is not in this build) deletes it
        MineViewModel().exitLogin()
        // Logout is complete once the device's alias is gone.
        waitUntil { device.getString("alias", null) == null }
    }

    @Test
    fun registrationIsStoredAndATapWithTheAppInFrontRefreshesTheHall() {
        server.logIn("13800000001")
        // Running the push module's startup stores the registration id, which the wait below
        // checks.
        PushModuleLifecycle().onCreate(app)
        waitUntil { stored(stringPreferencesKey("registrationID")) == JPushInterface.getRegistrationID(app) }
        // f0 is the tag ViewPager2's FragmentStateAdapter gives the fragment for item id 0, here
        // the goods hall.
        val hall = FragmentGoodsListNewBinding.bind(showGoodsTab().first.supportFragmentManager.findFragmentByTag("f0")!!.requireView())
        // The hall starts with 4 rows.
        waitUntil { hall.rvLayout.adapter?.itemCount == 4 }
        // O1004 leaves the hall at the backend; only a new hall request shows 3 rows
        runBlocking { GoodsRepository().saveOrder("O1004", "3", "0", "") }
        // The app is in front.
        processIn(Lifecycle.State.STARTED)
        tap(PushDelivery.push(app, "m1", "新运单", "您有一条新的运单"))
        waitUntil { hall.rvLayout.adapter?.itemCount == 3 }
        // No activity is started, because a tap with the app in front only refreshes the hall.
        assertNull(nextStartedClass())
    }

    @Test
    fun aTapWithTheAppInTheBackgroundOpensTheSplashScreen() {
        // The app is moved to the front and then into the background, as if the user opened it and
        // then left.
        processIn(Lifecycle.State.STARTED, Lifecycle.State.CREATED)
        tap(PushDelivery.push(app, "m2", "新运单", "您有一条新的运单"))
        waitUntil { nextStartedClass() == SplashActivity::class.java.name }
    }

    @Test
    fun settingsPushRowShowsWhetherNotificationsAreOnAndOpensTheirSystemSettings() {
        fun openSettings(): SettingActivity {
            // Navigation only records the start on the shadow application; the recorded intent is
            // then used to build the activity.
            TheRouter.build("/user_setting").navigation() // MineFragment's 设置
            return Robolectric.buildActivity(SettingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        }
        val settings = openSettings()
        // With notifications enabled, the row reads 已开启.
        assertEquals("已开启", settings.findViewById<TextView>(R.id.tv_push_state).text.toString())
        settings.findViewById<TextView>(R.id.tv_push).performClick()
        val opened = shadowOf(settings).nextStartedActivity
        // Tapping the row opens the system notification settings for this app's package.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, opened.action)
        assertEquals(app.packageName, opened.getStringExtra(Settings.EXTRA_APP_PACKAGE))

        // After notifications are turned off, a new settings screen is opened so that the state is
        // read again.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        assertEquals("未开启", openSettings().findViewById<TextView>(R.id.tv_push_state).text.toString())
    }
}
