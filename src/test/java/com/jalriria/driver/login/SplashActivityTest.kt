/*
 * Robolectric tests of SplashActivity, with its DataStore cleared before each test. The
 * launchSplash helper builds the activity and runs fadeIn, which advances past the 1 s fade and
 * then idles. The privacyDialog helper returns the single BaseNiceDialog. The tests cover the
 * first start's dialog and its two policy links, agreeing with no saved token, recreation over the
 * dialog, and a start with consent already stored.
 */
package com.jalriria.driver.login

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import com.jalriria.components.dialog.BaseNiceDialog
import com.jalriria.driver.R
import com.jalriria.driver.base.provider.DataStoreProvider
import com.jalriria.driver.nextStartedClass
import com.jalriria.driver.stored
import com.jalriria.driver.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Before
    fun clearStore() {
        // runBlocking lets the clearing finish before the splash reads the store.
        runBlocking { DataStoreProvider.instance.edit { it.clear() } }
    }

    private fun launchSplash(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get().also { fadeIn() }

    /** The 1 s fade, then the dialog or the jump. */
    private fun fadeIn() {
        // Advancing 1500 ms covers the 1 s fade, so the fade's delayed callbacks run.
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS)
        // Then runs whatever those callbacks posted, such as showing the dialog or starting the
        // next screen.
        ShadowLooper.idleMainLooper()
    }

    private fun privacyDialog(activity: SplashActivity): BaseNiceDialog =
        activity.supportFragmentManager.fragments.filterIsInstance<BaseNiceDialog>().single()


    @Test
    fun firstStartShowsThePrivacyDialogWhoseLinksOpenPrivacyActivity() {
        val activity = launchSplash()
        val content = privacyDialog(activity).requireView().findViewById<TextView>(R.id.content)
        val text = content.text as Spanned
        // Sorting by start offset puts the links in text order, so the first link is paired with
        // type 1 and the second with type 2.
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(2, spans.size)
        for ((span, type) in spans.zip(listOf(1, 2))) {
            span.onClick(content)
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(PrivacyActivity::class.java.name, intent.component?.className)
            assertEquals(type, intent.getIntExtra("type", 0))
            // Each link's text begins with 《.
            assertTrue(text.substring(text.getSpanStart(span), text.getSpanEnd(span)).startsWith("《"))
        }
    }

    @Test
    fun agreeingWithNoSavedTokenOpensLogin() {
        val activity = launchSplash()
        privacyDialog(activity).requireView().findViewById<TextView>(R.id.confirm_button).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(LoginActivity::class.java.name, nextStartedClass())
        // After agreeing, the splash finishes.
        assertTrue(activity.isFinishing)
        // the agreement is kept, so the next start asks no more
        waitUntil { stored(booleanPreferencesKey("AGREE-PRIVACY")) == true }
    }

    @Test
    fun aSplashRecreatedOverThePrivacyDialogShowsOneThatStillAgrees() {
        // The controller is kept so that it can recreate the activity.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        fadeIn()
        // Checks that the dialog is showing before the recreation.
        privacyDialog(splash.get())
        // Recreation rebuilds the activity, and fadeIn runs again; privacyDialog then demands
        // exactly one dialog, not a restored one plus a new one.
        splash.recreate()
        fadeIn()
        // The confirm button of the dialog after recreation still stores consent and opens login.
        privacyDialog(splash.get()).requireView().findViewById<TextView>(R.id.confirm_button).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(LoginActivity::class.java.name, nextStartedClass())
    }

    @Test
    fun withConsentGivenAndNoTokenTheLauncherGoesStraightToLogin() {
        // Consent is stored before the launch.
        runBlocking { DataStoreProvider.instance.edit { it[booleanPreferencesKey("AGREE-PRIVACY")] = true } }
        val activity = launchSplash()
        // With consent already given, no dialog is shown.
        assertTrue(activity.supportFragmentManager.fragments.none { it is BaseNiceDialog })
        assertEquals(LoginActivity::class.java.name, nextStartedClass())
    }
}
