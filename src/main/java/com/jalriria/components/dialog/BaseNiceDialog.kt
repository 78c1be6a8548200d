/*
 * A DialogFragment whose content is an inflated layout resource, bound by a ViewConvertListener
 * right after inflation. Its window size, placement, dim and cancel behaviour come from setters
 * called before show, and each setter returns the dialog so calls can chain. onStart applies these
 * settings to the window every time the dialog starts, turning dp values into pixels with the
 * screen density. The settings survive recreation through the saved-instance bundle, but the
 * listener does not, so a recreated dialog dismisses itself.
 */
package com.jalriria.components.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * 通用弹窗：布局由[setLayoutId]给出，View由[ViewConvertListener]绑定；宽、高、边距单位为dp
 */
abstract class BaseNiceDialog : DialogFragment() {

    @LayoutRes
    private var layoutId = 0
    private var convertListener: ViewConvertListener? = null
    private var dimAmount = 0.5f
    private var gravity = Gravity.CENTER
    private var outCancel = true
    /**
     * Margin in dp on each side, used only when width is 0 or less.
     */
    private var margin = 0
    /**
     * Width and height in dp; 0 or less means screen width minus margins for width, and wrap
     * content for height.
     */
    private var width = 0
    private var height = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle is non-null only when the fragment is recreated; a fresh dialog keeps the
        // values its setters gave.
        if (savedInstanceState != null) {
            layoutId = savedInstanceState.getInt(KEY_LAYOUT_ID)
            dimAmount = savedInstanceState.getFloat(KEY_DIM_AMOUNT, 0.5f)
            gravity = savedInstanceState.getInt(KEY_GRAVITY, Gravity.CENTER)
            outCancel = savedInstanceState.getBoolean(KEY_OUT_CANCEL, true)
            margin = savedInstanceState.getInt(KEY_MARGIN)
            width = savedInstanceState.getInt(KEY_WIDTH)
            height = savedInstanceState.getInt(KEY_HEIGHT)
            // 监听无法保存，重建后的弹窗无法绑定，直接关闭
            if (convertListener == null) dismissAllowingStateLoss()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_LAYOUT_ID, layoutId)
        outState.putFloat(KEY_DIM_AMOUNT, dimAmount)
        outState.putInt(KEY_GRAVITY, gravity)
        outState.putBoolean(KEY_OUT_CANCEL, outCancel)
        outState.putInt(KEY_MARGIN, margin)
        outState.putInt(KEY_WIDTH, width)
        outState.putInt(KEY_HEIGHT, height)
    }

    /**
     * Bundle keys for each setting that onSaveInstanceState writes and onCreate reads back.
     */
    private companion object {
        const val KEY_LAYOUT_ID = "layout_id"
        const val KEY_DIM_AMOUNT = "dim_amount"
        const val KEY_GRAVITY = "gravity"
        const val KEY_OUT_CANCEL = "out_cancel"
        const val KEY_MARGIN = "margin"
        const val KEY_WIDTH = "width"
        const val KEY_HEIGHT = "height"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // layoutId must be set before showing, since 0 names no layout resource.
        val view = inflater.inflate(layoutId, container, false)
        // The listener binds the views before they are shown; with no listener the layout shows as
        // inflated.
        convertListener?.convertView(ViewHolder(view), this)
        return view
    }

    override fun onStart() {
        super.onStart()
        // Applied to the dialog, so it governs both outside touches and the back key.
        isCancelable = outCancel
        // There is no window to configure when no dialog has been created.
        val window = dialog?.window ?: return
        // A transparent background lets the layout's own background and shape show through.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val density = resources.displayMetrics.density
        val params = window.attributes
        params.dimAmount = dimAmount
        params.gravity = gravity
        // 未给宽度时按屏幕宽度减去两侧边距
        params.width = if (width > 0) (width * density).toInt()
        else resources.displayMetrics.widthPixels - 2 * (margin * density).toInt()
        // Height 200 dp at density 2.75 gives 550 px, and 0 wraps the content. Likewise width 0
        // with a 16 dp margin on a 1080 px screen at density 3 gives 1080 − 2·48 = 984 px.
        params.height = if (height > 0) (height * density).toInt() else WindowManager.LayoutParams.WRAP_CONTENT
        // Assigning the attributes back is what applies the changes to the window.
        window.attributes = params
    }

    fun setLayoutId(@LayoutRes layoutId: Int): BaseNiceDialog {
        this.layoutId = layoutId
        return this
    }

    fun setConvertListener(convertListener: ViewConvertListener): BaseNiceDialog {
        this.convertListener = convertListener
        return this
    }

    fun setDimAmount(dimAmount: Float): BaseNiceDialog {
        this.dimAmount = dimAmount
        return this
    }

    fun setGravity(gravity: Int): BaseNiceDialog {
        this.gravity = gravity
        return this
    }

    fun setOutCancel(outCancel: Boolean): BaseNiceDialog {
        this.outCancel = outCancel
        return this
    }

    fun setMargin(margin: Int): BaseNiceDialog {
        this.margin = margin
        return this
    }

    fun setWidth(width: Int): BaseNiceDialog {
        this.width = width
        return this
    }

    fun setHeight(height: Int): BaseNiceDialog {
        this.height = height
        return this
    }

    /**
     * Tags the fragment with the concrete class's simple name, e.g. "NiceDialog", so
     * findFragmentByTag can find it.
     */
    fun show(manager: FragmentManager): BaseNiceDialog {
        show(manager, javaClass.simpleName)
        return this
    }
}
