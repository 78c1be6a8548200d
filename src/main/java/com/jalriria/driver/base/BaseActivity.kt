/*
 * Base for every screen: onCreate sets the content view from getRootView, applies a light status
 * bar with dark icons and the app-wide orientation, injects router parameters, then calls
 * initView, initData and initObserve in that fixed order. Subclasses therefore can create their
 * binding in getRootView and rely on it in the three init steps. finish always adds a slide
 * transition. Further helpers show a lazily created loading dialog, toggle screenshot protection,
 * test for a released Enter key and recolor the status bar.
 */
package com.jalriria.driver.base

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.therouter.TheRouter
import com.jalriria.driver.base.provider.AppProvider
import com.jalriria.driver.base.widget.dialog.LoadingDialog

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Created on first use, so screens that never show it never build a dialog.
     */
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(this, R.style.BaseLoadingDialog) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getRootView runs first because subclasses such as MainActivity create their view binding
        // there, which initView then uses.
        setContentView(getRootView())
        ImmersionBar.with(this)
            .statusBarColor(R.color.base_color_F6F6F6)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
        requestedOrientation = AppProvider.INSTANCE.screenOrientation
        // Injection happens before the init steps so injected fields are already filled when they
        // run.
        TheRouter.inject(this)
        initView()
        initData()
        initObserve()
    }

    override fun finish() {
        super.finish()
        // Called right after super.finish so the transition applies to this activity's exit.
        overridePendingTransition(R.anim.base_enter_left_anim, R.anim.base_exit_right_anim)
    }

    /**
     * 设置是否允许截图
     */
    fun setWindowSecure(isSecure: Boolean) {
        window?.let {
            // A nonzero result means FLAG_SECURE is already set.
            val isSetSecure = window.attributes.flags.and(WindowManager.LayoutParams.FLAG_SECURE)
            // Flags are touched only when the requested state differs from the current one;
            // already-matching states change nothing.
            if (isSecure && isSetSecure == 0) {
                window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            } else {
                if (!isSecure && isSetSecure != 0) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                }
            }
        }
    }

    /**
     * 是否点击了确定
     */
    fun isEnterPressed(keyCode: Int, keyEvent: KeyEvent?): Boolean {
        // Only ACTION_UP counts, so one press of Enter reports true once; both the passed keyCode
        // and the event's own code must be Enter.
        return null != keyEvent && KeyEvent.KEYCODE_ENTER == keyCode && KeyEvent.KEYCODE_ENTER == keyEvent.keyCode && KeyEvent.ACTION_UP == keyEvent.action
    }

    /**
     * 是否点击了确定
     */
    fun isEnterPressed(keyEvent: KeyEvent?): Boolean {
        return null != keyEvent && KeyEvent.KEYCODE_ENTER == keyEvent.keyCode && KeyEvent.ACTION_UP == keyEvent.action
    }

    /**
     * 显示正在加载
     */
    fun showMyDialog() {
        loadingDialog.show()
    }

    /**
     * 手动取消等待框
     */
    fun dismissMyDialog() {
        // Dismissing only a shown dialog makes repeated calls harmless.
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    /**
     * 切换状态栏背景颜色
     */
    fun changeStatusBarColor(activity: Activity, colorResId: Int) {
        // reset drops settings applied earlier on this activity before the new color is set.
        ImmersionBar.with(activity).reset().statusBarColor(colorResId).statusBarDarkFont(true)
            .fitsSystemWindows(true).init()
    }

    /**
     * 获取Root View
     *
     * @return 返回值view
     */
    abstract fun getRootView(): View?

    /**
     * 初始化view,在initData之前被调用，为了先加载完view再加载data
     */
    abstract fun initView()

    /**
     * 初始化数据和加载网络数据，可以在这里初始化一些变量
     */
    abstract fun initData()

    /**
     * Called last in onCreate, after views and data are initialized.
     */
    abstract fun initObserve()
}
