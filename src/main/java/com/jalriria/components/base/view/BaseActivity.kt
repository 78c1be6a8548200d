/*
 * Base activity that sets the root view from getRootView, styles the status bar, locks the screen
 * to portrait, and then calls initView, initData and initObserve in that order. It also gives
 * subclasses a lazily created loading dialog, a FLAG_SECURE toggle, and Router navigation. Forward
 * navigation slides in from the right, and finish slides back from the left.
 */
package com.jalriria.components.base.view

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.sankuai.waimai.router.Router
import com.sankuai.waimai.router.common.DefaultUriRequest
import com.jalriria.components.base.R
import com.jalriria.driver.base.widget.dialog.LoadingDialog
import java.io.Serializable

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Created on first use; dismissMyDialog also creates it if show was never called.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this, R.style.BaseLoadingDialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before initView, so subclasses must build or inflate their views inside
        // getRootView.
        setContentView(getRootView())

        ImmersionBar.with(this)
            .statusBarColor(R.color.base_bg_white)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .init()

        // Set after setContentView, so an activity not already declared portrait may be recreated
        // in portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        initView()
        initData()
        initObserve()
    }

    /**
     * 初始化view
     */
    abstract fun initView()

    /**
     * 初始化加载数据
     */
    abstract fun initData()

    /**
     * 获取rootview
     */
    abstract fun getRootView(): View

    /**
     * 初始化observe
     */
    abstract fun initObserve()

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun finish() {
        super.finish()
        // 这里是指从左进主页面,从右进后面新页面的效果
        this.overridePendingTransition(R.anim.base_enter_left_anim, R.anim.base_exit_right_anim)
    }

    fun setWindowSecure(isSecure: Boolean) {
        window?.let {
            // Nonzero when the secure flag is already set; flags are changed only when the
            // requested state differs from the current one.
            val isSetSecure = it.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE
            if (isSecure && isSetSecure == 0) {
                it.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            } else if (!isSecure && isSetSecure != 0) {
                it.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
    }

    fun showMyDialog() {
        loadingDialog.show()
    }

    fun dismissMyDialog() {
        if (loadingDialog.isShowing) loadingDialog.dismiss()
    }

    //发起 UriRequest 跳转到相应 URI 对应的页面
    open fun startUri(context: Context, uri: String, extraName: String?, parcelable: Serializable?) {
        // Bundles one Serializable extra under extraName and applies the forward slide transition
        // before routing.
        Router.startUri(
            DefaultUriRequest(context, uri).putExtra(extraName, parcelable).overridePendingTransition(
                R.anim.base_enter_right_anim,
                R.anim.base_exit_left_anim
            )
        )
    }

    /**
     * Mutates the caller's request to add the forward transition, then starts it.
     */
    open fun startUri(uriRequest: DefaultUriRequest) {
        uriRequest.overridePendingTransition(
            R.anim.base_enter_right_anim,
            R.anim.base_exit_left_anim
        )
        Router.startUri(uriRequest)
    }

}
