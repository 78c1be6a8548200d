/*
 * Tests MainActivity against BackendServer on port 18080, which starts fresh before each test and
 * stops after it. Each test first writes a logged-in store with loggedIn. launchMain then builds
 * the activity and reads its private binding. The tests check the tab switching, the goods tab's
 * address, the back-press exit and a rejected token.
 */
package com.jalriria.driver

import android.Manifest
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.jalriria.driver.business.goods.GoodsFragment
import com.jalriria.driver.business.mine.primary.MineFragment
import com.jalriria.driver.business.nearby.NearbyFragment
import com.jalriria.driver.databinding.ActivityMainBinding
import com.jalriria.driver.databinding.FragmentGoodsNewBinding
import com.jalriria.driver.login.LoginActivity
import com.jalriria.driver.login.repository.LoginRepository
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stub.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = BackendServer.start(18080)
    }

    @After
    fun stop() = server.stop()

    /**
     * Writes the preferences the app reads for a logged-in, verified driver. The SSO token is
     * fetched from the server for the given token. If that call fails or gives no result, an empty
     * string is stored, so "expired" still works as a login.
     */
    private fun loggedIn(token: String) = resetStore(
        booleanPreferencesKey("AGREE-PRIVACY") to true,
        stringPreferencesKey("token") to token,
        stringPreferencesKey("sso_token") to runBlocking { runCatching { LoginRepository().getSsoToken(token).result }.getOrNull() ?: "" },
        stringPreferencesKey("userPhone") to "13800000001",
        intPreferencesKey("userIdCard") to 1,
        intPreferencesKey("userDriverLicense") to 1,
        intPreferencesKey("userType") to 1
    )

    private fun launchMain(): Pair<MainActivity, ActivityMainBinding> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // binding is private in MainActivity, so it is read by reflection; renaming that field
        // breaks every test here.
        val field = MainActivity::class.java.getDeclaredField("binding").apply { isAccessible = true }
        return activity to field.get(activity) as ActivityMainBinding
    }

    @Test
    fun theBottomBarSwitchesTheThreeTabs() {
        loggedIn(server.tokenOf("13800000001"))
        val (_, binding) = launchMain()
        val pages = listOf(R.id.tab_goods to GoodsFragment::class.java, R.id.tab_task to NearbyFragment::class.java,
            R.id.tab_mine to MineFragment::class.java)
        // Reversed iteration visits mine, task and goods while index keeps each page's position.
        // For example, tab_mine expects page 2 to hold a MineFragment.
        for ((index, page) in pages.withIndex().reversed()) {
            binding.mainTabView.selectedItemId = page.first
            ShadowLooper.idleMainLooper()
            assertEquals(index, binding.mainViewPage.currentItem)
            // The check reads the fragment type the adapter gives for that position.
            val adapter = binding.mainViewPage.adapter as androidx.fragment.app.FragmentPagerAdapter
            assertTrue(page.second.isInstance(adapter.getItem(index)))
        }
    }

    @Test
    @Config(shadows = [WestLakeGeocoder::class])
    fun theGoodsTabShowsTheAddressOfTheDevicesLocation() {
        loggedIn(server.tokenOf("13800000001"))
        // Location is granted before launch, so the goods tab does not have to ask for it.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val (_, binding) = launchMain()
        val goods = (binding.mainViewPage.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(0)
        val address = FragmentGoodsNewBinding.bind(goods.requireView()).tvAddress
        // The fix is sent only after launch has created the location client. WestLakeGeocoder then
        // turns any point into the premises text "西湖风景名胜区", which the tab must show.
        simulateDeviceLocation(WEST_LAKE_LATITUDE, WEST_LAKE_LONGITUDE)
        waitUntil { address.text == "西湖风景名胜区" }
    }

    @Test
    fun backOnceOnlyWarnsTwiceWithinTwoSecondsLeaves() {
        loggedIn(server.tokenOf("13800000001"))
        val (activity, _) = launchMain()
        // onBackPressed is deprecated but still runs the activity's back handling; the first press
        // only shows the toast.
        @Suppress("DEPRECATION") activity.onBackPressed()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // The second press comes straight after the first, well inside two seconds, so the
        // activity finishes.
        @Suppress("DEPRECATION") activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aTokenTheServerRejectsSendsTheUserBackToLogin() {
        // The server did not issue "expired", so it rejects the app's calls. The app then finishes
        // MainActivity and starts LoginActivity, which is read from the application's started
        // intents.
        loggedIn("expired")
        val (activity, _) = launchMain()
        waitUntil { activity.isFinishing }
        assertEquals(LoginActivity::class.java.name, nextStartedClass())
    }
}
