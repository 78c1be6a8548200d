/*
 * Stand-in for Toaster (com.hjq.toast, getActivity/Toaster), which no registry here serves.
 * It keeps only what the app calls: init(Application) at start-up and show(CharSequence),
 * show(@StringRes Int) and show(Any?). Every show() puts up a real android.widget.Toast,
 * on the main thread whatever thread it is called from; a new text replaces the one on screen.
 * Null or empty text shows nothing. Showing before init(Application) throws IllegalStateException.
 */
package com.hjq.toast

import android.app.Application
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes

object Toaster {

    @Volatile
    private var application: Application? = null

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** The toast on screen, touched on the main thread only. */
    private var current: Toast? = null

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }

    @JvmStatic
    fun show(text: CharSequence?) {
        if (text.isNullOrEmpty()) return
        val app = requireApplication()
        val showIt = Runnable {
            current?.cancel()
            current = Toast.makeText(app, text, Toast.LENGTH_SHORT).also { it.show() }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) showIt.run() else mainHandler.post(showIt)
    }

    /** Shows the string resource [id]; an id that is no string resource is shown as a number. */
    @JvmStatic
    fun show(@StringRes id: Int) {
        val text = try {
            requireApplication().resources.getText(id)
        } catch (e: Resources.NotFoundException) {
            id.toString()
        }
        show(text)
    }

    @JvmStatic
    fun show(any: Any?) {
        show(any?.toString())
    }

    private fun requireApplication(): Application =
        checkNotNull(application) { "Toaster.init(Application) has not been called" }
}
