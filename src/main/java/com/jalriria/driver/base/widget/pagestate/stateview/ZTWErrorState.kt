/*
 * Builds the error state view in the same way as the empty one, but from the error fields of
 * PageStateOption. onCreateStateView inflates the error layout, and onStateViewCreate binds its
 * icon, text and reload row and applies the option. replaceText and replaceIcon then change the
 * bound views. The option comes from ZTWPageStateInit.option unless one is passed in, and a null
 * option makes onStateViewCreate throw IllegalAccessException.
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
 * @Description: 错误状态视图
 */
class ZTWErrorState(private var option: PageStateOption?) : ZTWStateView() {

    //图标
    private var ivIcon: ImageView? = null

    //提示文字
    private var tvText: TextView? = null

    //重新加载文字
    private lateinit var tvReload: TextView

    //重新加载按钮
    private var llReload: LinearLayout? = null

    override fun stateViewType(): StateViewType = StateViewType.ERROR

    /**
     * Reads ZTWPageStateInit.option once, when the object is made, so setting it later does not
     * reach this instance.
     */
    constructor() : this(ZTWPageStateInit.option)

    override fun onCreateStateView(
        context: Context,
        inflater: LayoutInflater,
        container: ZTWPageStateLayout
    ): View {
        return inflater.inflate(R.layout.base_default_error_state_view, container, false)
    }

    override fun onStateViewCreate(view: View) {
        if (option == null)
            throw IllegalAccessException("please init ZTWPageStateInit")

        // Until these assignments run, tvText and ivIcon are null and replaceText and replaceIcon
        // do nothing. tvReload is lateinit and is only read below this point.
        ivIcon = view.findViewById<ImageView>(R.id.iv_icon)
        tvText = view.findViewById<TextView>(R.id.tv_text)
        tvReload = view.findViewById(R.id.tv_reload)
        llReload = view.findViewById(R.id.ll_reload)

        option?.run {
            // A zero field keeps the layout default. errorTextColor and reLoadTextColor are color
            // resource ids, not color values.
            if (errorTextSize != 0f)
                tvText?.textSize = errorTextSize
            if (errorTextColor != 0)
                tvText?.setTextColor(ContextCompat.getColor(view.context, errorTextColor))
            if (reLoadTextColor != 0)
                tvReload.setTextColor(ContextCompat.getColor(view.context, reLoadTextColor))
            if (showErrorIcon) {
                ivIcon?.visibility = View.VISIBLE
                if (errorIcon != 0)
                    ivIcon?.setImageResource(errorIcon)
            } else {
                ivIcon?.visibility = View.GONE
            }
            if (showErrorText) {
                tvText?.visibility = View.VISIBLE
                tvText?.text = errorText
            } else {
                tvText?.visibility = View.GONE
            }
            // The reload row's visibility follows enableErrorReload, the same flag that
            // enableReLoad reports.
            if (enableErrorReload) {
                llReload?.visibility = View.VISIBLE
                tvReload.text = reLoadText
            } else {
                llReload?.visibility = View.GONE
            }
        }
    }

    override fun getReLoadView(): View? = null

    override fun enableReLoad(): Boolean = option?.enableErrorReload ?: false

    override fun replaceText(text: String) {
        tvText?.text = text
    }

    override fun replaceIcon(resId: Int) {
        ivIcon?.setImageResource(resId)
    }
}
