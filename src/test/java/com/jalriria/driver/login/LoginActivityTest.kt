/*
 * Robolectric tests of LoginActivity against the BackendServer stub on port 18080, with the store
 * reset before each test. The loginScreen helper builds the activity and reads its private
 * binding. The submit helper fills in the code or password, ticks the privacy box and taps login.
 * The assertLoggedInAndOnMain helper waits for sso_token, then for MainActivity to start, then for
 * the user fields. The tests cover SMS code login, password login, a wrong code and an empty phone
 * number.
 */
package com.jalriria.driver.login

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.jalriria.driver.databinding.ActivityLoginBinding
import com.jalriria.driver.nextStartedClass
import com.jalriria.driver.resetStore
import com.jalriria.driver.stored
import com.jalriria.driver.waitUntil
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stub.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    private lateinit var server: BackendServer
    /**
     * The same phone number is used by every test and by the server lookups.
     */
    private val phone = "13800000001"

    @Before
    fun start() {
        server = BackendServer.start(18080)
        resetStore()
    }

    @After
    fun stop() = server.stop()

    private fun loginScreen(): ActivityLoginBinding {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The binding is private, so it is made accessible by reflection.
        val field = LoginActivity::class.java.getDeclaredField("binding").apply { isAccessible = true }
        return field.get(activity) as ActivityLoginBinding
    }

    /**
     * The secret is an SMS code or a password, depending on which tab is selected.
     */
    private fun ActivityLoginBinding.submit(secret: String) {
        etCode.setText(secret)
        // The privacy box is ticked, as the login requires.
        cbPrivacy.isChecked = true
        loginBtn.performClick()
    }

    private fun assertLoggedInAndOnMain() {
        waitUntil { stored(stringPreferencesKey("sso_token")).isNullOrEmpty().not() }
        // nextStartedClass is null until an activity starts. The assertion inside let fails at
        // once if some other activity starts, rather than waiting on.
        waitUntil { nextStartedClass()?.let { assertEquals("com.jalriria.driver.MainActivity", it); true } ?: false }
        // the login result is saved in the background, its user fields last
        waitUntil { stored(intPreferencesKey("userIdCard")) == 1 }
        assertTrue(stored(stringPreferencesKey("token"))!!.isNotEmpty())
        assertEquals(phone, stored(stringPreferencesKey("userPhone")))
        // Logging in also stores the privacy consent.
        assertEquals(true, stored(booleanPreferencesKey("AGREE-PRIVACY")))
    }

    @Test
    fun smsCodeLoginSavesTheAccountAndOpensMain() {
        val screen = loginScreen()
        screen.etPhone.setText(phone)
        // Requests a code; the server records it, and the wait below polls for it.
        screen.verifyCodeView.performClick()
        waitUntil { server.smsCode(phone) != null }
        // Submits the very code the server issued.
        screen.submit(server.smsCode(phone)!!)
        assertLoggedInAndOnMain()
    }

    @Test
    fun passwordLoginSavesTheAccountAndOpensMain() {
        val screen = loginScreen()
        // Tab 1 is the password tab; 123456 is the password sent.
        screen.tabLayout.getTabAt(1)!!.select()
        screen.etPhone.setText(phone)
        screen.submit("123456")
        assertLoggedInAndOnMain()
    }

    @Test
    fun aWrongSmsCodeIsRefusedWithTheServersMessage() {
        val screen = loginScreen()
        screen.etPhone.setText(phone)
        screen.verifyCodeView.performClick()
        waitUntil { server.smsCode(phone) != null }
        // Clears earlier toasts, so the wait below sees only the refusal.
        ShadowToast.reset()
        // Picks a code that always differs from the issued one: 1111 if the server issued 0000,
        // otherwise 0000.
        screen.submit(if (server.smsCode(phone) == "0000") "1111" else "0000")
        waitUntil { ShadowToast.getLatestToast() != null }
        // Runs any start the refusal might have posted before checking that none happened.
        ShadowLooper.idleMainLooper()
        assertNull(nextStartedClass())
        // A refused login stores no token.
        assertTrue(stored(stringPreferencesKey("token")).isNullOrEmpty())
    }

    @Test
    fun anEmptyPhoneAsksForOneAndSendsNoCode() {
        val screen = loginScreen()
        // With no phone number entered, the request is refused before it reaches the server, so no
        // code is recorded.
        screen.verifyCodeView.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        assertNull(server.smsCode(phone))
    }
}
