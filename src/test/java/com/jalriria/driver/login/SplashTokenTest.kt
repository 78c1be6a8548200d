/*
 * With consent stored, these tests check how SplashActivity handles a saved token against the
 * BackendServer stub on port 18080. A token issued by the server leads to a stored sso_token and
 * MainActivity starting. The token "expired" is rejected, and a "token_invalid" event is posted on
 * LiveEventBus.
 */
package com.jalriria.driver.login

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.jalriria.driver.nextStartedClass
import com.jalriria.driver.resetStore
import com.jalriria.driver.stored
import com.jalriria.driver.waitUntil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.router.matchRouteMap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stub.backend.BackendServer

/** The launcher with consent and a saved token. */
@RunWith(RobolectricTestRunner::class)
class SplashTokenTest {

    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = BackendServer.start(18080)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun aSavedTokenRefreshesTheSsoTokenAndOpensMain() {
        // The token the server issued for this phone, so the server accepts it.
        val token = server.tokenOf("13800000001")
        // Resets the store to exactly these two entries.
        resetStore(booleanPreferencesKey("AGREE-PRIVACY") to true, stringPreferencesKey("token") to token)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitUntil { stored(stringPreferencesKey("sso_token")).isNullOrEmpty().not() }
        // The assertion inside let fails at once if some other activity starts.
        waitUntil { nextStartedClass()?.let { assertEquals("com.jalriria.driver.MainActivity", it); true } ?: false }
    }

    @Test
    fun aTokenTheServerRejectsPostsTokenInvalid() {
        var posted: String? = null
        // observeForever needs no lifecycle owner, and it is registered before the activity
        // starts.
        LiveEventBus.get("token_invalid", String::class.java).observeForever { posted = it }
        resetStore(booleanPreferencesKey("AGREE-PRIVACY") to true, stringPreferencesKey("token") to "expired")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitUntil { posted != null }
        // MainActivity answers token_invalid with this route
        assertEquals(LoginActivity::class.java.name, matchRouteMap("/login")?.className)
    }
}
