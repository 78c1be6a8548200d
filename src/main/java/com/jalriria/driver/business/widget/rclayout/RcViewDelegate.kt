package com.jalriria.driver.business.widget.rclayout

import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * 圆角View的背景设置：背景渐变色与描边色，赋回 [RcTextView.build] 时生效
 */
class RcViewDelegate {

    private var backgroundColors: IntArray? = null

    private var strokeColor: Int? = null

    fun setBackgroundColors(colors: IntArray) {
        backgroundColors = colors
    }

    fun setStrokeColor(color: Int) {
        strokeColor = color
    }

    internal fun applyTo(view: View) {
        val density = view.resources.displayMetrics.density
        view.background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, backgroundColors).apply {
            cornerRadius = 4f * density
            strokeColor?.let { setStroke((1f * density).toInt(), it) }
        }
    }
}
