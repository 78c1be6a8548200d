package com.jalriria.driver.business.widget.rclayout

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/**
 * The background of a round-corner view: fill colours (left to right) and stroke colour. Changes
 * show once the build is assigned back to the view.
 */
class RcBuild {
    private var colors = intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT)
    private var stroke = Color.TRANSPARENT

    fun setBackgroundColors(colors: IntArray) {
        this.colors = colors.copyOf()
    }

    fun setStrokeColor(color: Int) {
        stroke = color
    }

    internal fun drawable(density: Float, radiusDp: Float): GradientDrawable =
        GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors).apply {
            cornerRadius = radiusDp * density
            setStroke(density.toInt().coerceAtLeast(1), stroke)
        }
}
