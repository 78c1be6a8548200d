package com.jalriria.driver.business.widget.rclayout

import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * 圆角View的外观：背景为[setBackgroundColors]给出的渐变色（从左到右），圆角由View自身裁剪
 */
class RcViewDelegate {
    private var backgroundColors: IntArray? = null

    fun setBackgroundColors(colors: IntArray) {
        backgroundColors = colors
    }

    internal fun applyTo(view: View) {
        backgroundColors?.let { view.background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, it) }
    }
}
