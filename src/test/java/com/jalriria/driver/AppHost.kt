/*
 * Runs the app once outside a normal test run. main starts BackendServer on port 18080, runs
 * Launch through JUnitCore and stops the server however that run ends, then exits with 0 or 1.
 * Launch opens SplashActivity and follows each activity the app starts by itself. It then reports
 * the last activity reached.
 */
package com.jalriria.driver

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.jalriria.driver.login.SplashActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stub.backend.BackendServer
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess

/**
 * Starts the app under Robolectric, its host, against the backend stand-in: the Application from
 * the manifest, then the launcher activity and the screens it opens; prints the screen reached and
 * its visible texts and saves a PNG of it (target/app-host.png).
 */
object AppHost {

    @JvmStatic
    fun main(args: Array<String>) {
        // This is set before JUnitCore creates the Robolectric runner, so the runner loads the
        // plain Android jars instead of preinstrumented ones.
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        val server = BackendServer.start(18080)
        val result = try {
            // Launch runs as an ordinary JUnit class here; the finally block stops the server even
            // when the run throws.
            JUnitCore().run(Launch::class.java)
        } finally {
            server.stop()
        }
        // JUnitCore.run returns its failures without printing them, so their traces are printed
        // here before the exit code is chosen.
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }

    @RunWith(RobolectricTestRunner::class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    class Launch {
        @Test
        fun launch() {
            // setup() takes the activity through create, start and resume; the 1500 ms idle lets
            // delayed main-looper posts run.
            var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS)
            // follow the screens the app opens by itself
            while (true) {
                // Starts made from the application are checked first, then those from the current
                // activity. nextStartedActivity removes the intent it returns, so each start is
                // followed once. The loop ends when neither source has one.
                val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                    ?: shadowOf(activity).nextStartedActivity ?: break
                // The started class is built with the same intent it was started with, so its
                // extras reach it.
                activity = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
                ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS)
            }
            println("screen: " + activity.javaClass.name)
            // Dialog fragments draw in their own windows, so their decor views are added after the
            // activity's window.
            val roots = mutableListOf(activity.window.decorView)
            (activity as? FragmentActivity)?.supportFragmentManager?.fragments
                ?.filterIsInstance<DialogFragment>()?.mapNotNull { it.dialog?.window?.decorView }?.let(roots::addAll)
            roots.forEach { printTexts(it) }
            // The last root is the last dialog found, or the activity window if no dialog was
            // found. Width and height are at least 1 because createBitmap rejects a zero size,
            // which a view that was never laid out has.
            val view = roots.last()
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // The path is relative to the working directory, and outputStream throws if the target
            // directory does not exist.
            File("target/app-host.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("picture: target/app-host.png")
        }

        private fun printTexts(view: View) {
            // A hidden view hides its whole subtree, so the walk stops there; blank texts are not
            // printed.
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) println("  text: " + view.text)
            if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
        }
    }
}
