/*
 * Supplies the default network-error page for the page-state layout: it inflates a fixed layout,
 * then styles it from a PageStateOption, by default the one held by ZTWPageStateInit. The
 * container creates the view through onCreateStateView and then hands it to onStateViewCreate.
 * That setup must run before replaceText or replaceIcon do anything, because the view references
 * stay null until then.
 */
package com.jalriria.driver.base.widget.pagestate.stateview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jalriria.driver.base.R
import com.jalriria.driver.base.widget.pagestate.PageStateOption
import com.jalriria.driver.base.widget.pagestate.StateViewType
import com.jalriria.driver.base.widget.pagestate.ZTWPageStateInit
import com.jalriria.driver.base.widget.pagestate.ZTWPageStateLayout
import com.jalriria.driver.base.widget.pagestate.ZTWStateView

/**
 * <pre>
 *     desc   : 默认网络异常
 * </pre>
 */
internal class ZTWNetworkErrorState(private val option: PageStateOption? = ZTWPageStateInit.option) :
    ZTWStateView() {

    private var ivIcon: ImageView? = null
    private var tvText: TextView? = null
    private var llReload: LinearLayout? = null
    /**
     * Unlike the other views this one is lateinit, so touching it before onStateViewCreate throws
     * instead of doing nothing.
     */
    private lateinit var tvReload: TextView

    override fun replaceText(text: String) {
        tvText?.text = text
    }

    override fun replaceIcon(resId: Int) {
        ivIcon?.setImageResource(resId)
    }

    override fun stateViewType(): StateViewType = StateViewType.NETWORK_ERROR

    override fun onCreateStateView(
        context: Context,
        inflater: LayoutInflater,
        container: ZTWPageStateLayout,
    ): View {
        // Passing false leaves the inflated view unattached so the layout can add it itself; the
        // container only supplies layout parameters.
        return inflater.inflate(
            R.layout.base_default_network_error_state_view,
            container,
            false
        )
    }

    /**
     * With no option the reload area is reported as disabled rather than failing.
     */
    override fun enableReLoad(): Boolean = option?.enableNetworkErrorReload ?: false

    override fun onStateViewCreate(view: View) {
        // None of the styling below can run without an option, so creation fails here when
        // ZTWPageStateInit has not supplied one.
        if (option == null) {
            throw IllegalAccessException("please init ZTWPageStateInit")
        }

        ivIcon = view.findViewById(R.id.iv_icon)
        tvText = view.findViewById(R.id.tv_text)
        tvReload = view.findViewById(R.id.tv_reload)

        llReload = view.findViewById(R.id.ll_reload)

        option.let {
            // A zero in any size, color or icon field keeps what the layout file sets; colors are
            // resource ids resolved against the view's context.
            if (it.networkErrorTextSize != 0.0f) tvText?.textSize = it.networkErrorTextSize
            if (it.networkErrorTextColor != 0) {
                tvText?.setTextColor(
                    ContextCompat.getColor(
                        view.context,
                        it.networkErrorTextColor
                    )
                )
            }

            if (it.reLoadTextColor != 0) {
                tvReload.setTextColor(
                    ContextCompat.getColor(
                        view.context,
                        it.reLoadTextColor
                    )
                )
            }

            //显示/影藏 Icon
            if (it.showNetworkErrorIcon) {
                ivIcon?.visibility = View.VISIBLE
                if (it.networkErrorIcon != 0) ivIcon?.setImageResource(it.networkErrorIcon)
            } else {
                ivIcon?.visibility = View.GONE
            }

            //显示/影藏 Text
            if (it.showNetworkErrorText) {
                tvText?.visibility = View.VISIBLE
                tvText?.text = it.networkErrorText
            } else {
                tvText?.visibility = View.GONE
            }

            //显示/影藏 重新加载
            if (it.enableNetworkErrorReload) {
                // The same flag drives enableReLoad, so the visible reload row always matches the
                // reported reload state.
                llReload?.visibility = View.VISIBLE
                tvReload.text = it.reLoadText
            } else {
                llReload?.visibility = View.GONE
            }
        }
    }

    override fun getReLoadView(): View? {
        return null
    }
}
