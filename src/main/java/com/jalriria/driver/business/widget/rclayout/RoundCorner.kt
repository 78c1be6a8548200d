/*
 * Clips a View to a rounded rectangle. The radius is converted to px once, so 4dp at density 3
 * gives 12px, while width and height are read on each outline request.
 */
package com.jalriria.driver.business.widget.rclayout

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * 圆角裁剪：按[radiusDp]（dp）把View裁成圆角矩形
 */
internal fun View.clipRoundCorner(radiusDp: Float = 4f) {
    val radius = radiusDp * resources.displayMetrics.density
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    clipToOutline = true
}
