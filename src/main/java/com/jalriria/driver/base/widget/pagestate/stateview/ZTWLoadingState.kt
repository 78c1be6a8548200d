/*
 * Builds the loading state view: onCreateStateView inflates the loading layout, and
 * onStateViewCreate shows or hides its progress bar and text from PageStateOption, which defaults
 * to ZTWPageStateInit.option. Only the text can be changed afterwards, and the view reports no
 * reload support.
 */
package com.jalriria.driver.base.widget.pagestate.stateview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.jalriria.driver.base.R
import com.jalriria.driver.base.widget.pagestate.PageStateOption
import com.jalriria.driver.base.widget.pagestate.StateViewType
import com.jalriria.driver.base.widget.pagestate.ZTWPageStateInit
import com.jalriria.driver.base.widget.pagestate.ZTWPageStateLayout
import com.jalriria.driver.base.widget.pagestate.ZTWStateView

/**
 * @Description: 加载状态视图
 */
class ZTWLoadingState(private var option: PageStateOption?) : ZTWStateView() {

    /**
     * Bound in onStateViewCreate; until then replaceText does nothing.
     */
    private var tvText: TextView? = null

    constructor() : this(ZTWPageStateInit.option)

    override fun stateViewType(): StateViewType = StateViewType.LOADING

    override fun onCreateStateView(
        context: Context,
        inflater: LayoutInflater,
        container: ZTWPageStateLayout
    ): View {
        //加载视图
        return inflater.inflate(R.layout.base_default_loading_state_view, container, false)
    }

    override fun onStateViewCreate(view: View) {
        if (option == null)
            throw IllegalAccessException("please init ZTWPageState")

        var pbLoading = view.findViewById<ProgressBar>(R.id.pb_loading)

        tvText = view.findViewById<TextView>(R.id.tv_text)
        option?.run {
            if (showLoadingText) {
                tvText?.visibility = View.VISIBLE
            } else {
                tvText?.visibility = View.GONE
            }
            // Hiding the progress bar forces the text visible, so with both showLoadingText and
            // showLoadingProgressBar false, the text still shows.
            if (showLoadingProgressBar) {
                pbLoading.visibility = View.VISIBLE
            } else {
                pbLoading.visibility = View.GONE
                tvText?.visibility = View.VISIBLE
            }
            // loadingText is set even when the text is hidden.
            tvText?.text = loadingText
        }
    }

    //加载视图不支持重新加载
    override fun enableReLoad(): Boolean = false

    override fun replaceText(text: String) {
        tvText?.text = text
    }

    /**
     * Does nothing, because this view binds no icon.
     */
    override fun replaceIcon(resId: Int) {
    }
}
