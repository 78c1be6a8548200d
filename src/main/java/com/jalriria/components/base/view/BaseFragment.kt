/*
 * Base fragment that keeps the context from onAttach and builds its view from getRootView instead
 * of the inflater. It runs initView, initData and initObserve before returning that view. It
 * mirrors the activity helpers, but each helper goes through getHostActivity and does nothing
 * while the fragment is not added. Those helpers are the loading dialog, the FLAG_SECURE toggle
 * and Router navigation.
 */
package com.jalriria.components.base.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.sankuai.waimai.router.Router
import com.sankuai.waimai.router.common.DefaultUriRequest
import com.jalriria.components.base.R
import com.jalriria.driver.base.widget.dialog.LoadingDialog
import java.io.Serializable

/**
 * fragment 基类
 */
abstract class BaseFragment : Fragment() {

    /**
     * Set in onAttach; reading it earlier throws, which getHostActivity avoids by checking isAdded
     * first.
     */
    private lateinit var currentContext: Context

    /**
     * Evaluated once: if first reached while the fragment is not added, null is kept and later
     * show and dismiss calls do nothing.
     */
    private val loadingDialog: LoadingDialog? by lazy {
        getHostActivity()?.let {
            LoadingDialog(currentContext, R.style.BaseLoadingDialog)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        currentContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflater and container are ignored; the hooks run here, before onViewCreated and
        // before the view is attached.
        val rootView = getRootView()
        initView()
        initData()
        initObserve()
        return rootView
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
     * 初始化观察点
     */
    abstract fun initObserve()

    /**
     * 获取rootview
     */
    abstract fun getRootView(): View

    fun getHostActivity(): Context? {
        // Returns the attach-time context only while the fragment is added and has an activity,
        // otherwise null.
        return if (isAdded && activity != null) {
            currentContext
        } else {
            null
        }
    }

    fun setWindowSecure(isSecure: Boolean) {
        getHostActivity()?.let { it ->
            (it as? Activity)?.let { activity ->
                val isSetSecure =
                    activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE
                activity.window?.let {
                    if (isSecure && isSetSecure == 0) {
                        it.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                    } else if (!isSecure && isSetSecure != 0) {
                        it.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                    }
                }
            }
        }
    }

    fun showMyDialog() {
        loadingDialog?.show()
    }

    fun dismissMyDialog() {
        // Dismisses only a dialog that is showing, and nothing when no dialog could be created.
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    //发起 UriRequest 跳转到相应 URI 对应的页面
    open fun startUri(context: Context, uri: String, extraName: String?, parcelable: Serializable?) {
        // Routes with the given context and one Serializable extra, applying the forward slide
        // transition.
        Router.startUri(
            DefaultUriRequest(context, uri).putExtra(extraName, parcelable)
                .overridePendingTransition(
                    R.anim.base_enter_right_anim, R.anim.base_exit_left_anim
                )
        )
    }

    /**
     * Adds the forward transition to the caller's request object itself before starting it.
     */
    open fun startUri(uriRequest: DefaultUriRequest) {
        uriRequest.overridePendingTransition(
            R.anim.base_enter_right_anim,
            R.anim.base_exit_left_anim
        )
        Router.startUri(uriRequest)
    }
}
