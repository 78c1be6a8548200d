package com.jalriria.driver.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jalriria.driver.databinding.LayoutToolbarBaseBinding

/**
 * The older screens' title bar (layout_toolbar_base): a back bar, a centred title and an action
 * that stays hidden until a screen shows it. The screens set the texts and the listeners.
 */
class BaseTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = LayoutToolbarBaseBinding.inflate(LayoutInflater.from(context), this, true)

    val titleView = binding.titleView

    val tvBackBar = binding.tvBackBar

    val tvTitleBar = binding.tvTitleBar

    val tvAction = binding.tvAction
}
