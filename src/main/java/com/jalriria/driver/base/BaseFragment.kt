/*
 * Base for fragments: onCreateView obtains the root view, injects router parameters and runs
 * initView, initData and initObserve before returning the view, so these run again every time the
 * view is recreated. The context from onAttach is kept for the loading dialog and window helpers.
 * getHostActivity returns that context only while the fragment is added and has an activity, and
 * every helper goes through it.
 */
package com.jalriria.driver.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.therouter.TheRouter
import com.jalriria.driver.base.widget.dialog.LoadingDialog

abstract class BaseFragment : Fragment() {

    /**
     * The lazy value is cached, so if first accessed while detached the dialog stays null for this
     * fragment's lifetime and show and dismiss become no-ops.
     */
    private val loadingDialog: LoadingDialog? by lazy { if (getHostActivity() != null) LoadingDialog(currentContext, R.style.BaseLoadingDialog) else null }

    private lateinit var currentContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stored here because the helpers read it later; getHostActivity checks isAdded first, so
        // it is only read after this has run.
        currentContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The subclass builds its view here, before the init steps that use it.
        val rootView = getRootView()
        TheRouter.inject(this)
        initView()
        initData()
        initObserve()
        return rootView
    }

    abstract fun getRootView(): View?
    abstract fun initView()
    abstract fun initData()
    abstract fun initObserve()

    fun getHostActivity(): Context? {
        // Returns null once detached or before attach, which disables the dialog and window
        // helpers.
        return if (isAdded && activity != null) currentContext else null
    }

    fun isEnterPressed(keyCode: Int, keyEvent: KeyEvent?): Boolean {
        return null != keyEvent && KeyEvent.KEYCODE_ENTER == keyCode && KeyEvent.KEYCODE_ENTER == keyEvent.keyCode && KeyEvent.ACTION_UP == keyEvent.action
    }

    fun isEnterPressed(keyEvent: KeyEvent?): Boolean {
        return null != keyEvent && KeyEvent.KEYCODE_ENTER == keyEvent.keyCode && KeyEvent.ACTION_UP == keyEvent.action
    }

    fun showMyDialog() {
        loadingDialog?.show()
    }

    fun dismissMyDialog() {
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    /**
     * 设置是否允许截图
     */
    fun setWindowSecure(isSecure: Boolean) {
        var activity: Activity? = null
        val hostActivity = getHostActivity()
        // Only an Activity host has a window to change; any other context leaves the flags
        // untouched.
        if (hostActivity is Activity) activity = hostActivity
        activity?.let {
            val isSetSecure =
                it.window.attributes.flags.and(WindowManager.LayoutParams.FLAG_SECURE)
            if (isSecure && isSetSecure == 0) {
                it.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            } else {
                if (!isSecure && isSetSecure != 0) {
                    it.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                }
            }
        }
    }
}
