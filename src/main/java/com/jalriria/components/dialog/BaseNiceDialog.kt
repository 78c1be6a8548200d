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
    private var margin = 0
    private var width = 0
    private var height = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(layoutId, container, false)
        convertListener?.convertView(ViewHolder(view), this)
        return view
    }

    override fun onStart() {
        super.onStart()
        isCancelable = outCancel
        val window = dialog?.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val density = resources.displayMetrics.density
        val params = window.attributes
        params.dimAmount = dimAmount
        params.gravity = gravity
        // 未给宽度时按屏幕宽度减去两侧边距
        params.width = if (width > 0) (width * density).toInt()
        else resources.displayMetrics.widthPixels - 2 * (margin * density).toInt()
        params.height = if (height > 0) (height * density).toInt() else WindowManager.LayoutParams.WRAP_CONTENT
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

    fun show(manager: FragmentManager): BaseNiceDialog {
        show(manager, javaClass.simpleName)
        return this
    }
}
