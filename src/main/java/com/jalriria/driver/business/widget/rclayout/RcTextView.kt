/*
 * Gives an AppCompatTextView 4dp rounded clipping and a gradient background that is rebuilt from
 * an RcBuild each time build is assigned.
 */
package com.jalriria.driver.business.widget.rclayout

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 圆角TextView
 */
class RcTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        clipRoundCorner()
    }

    /** The background colours; assigning a build draws it. */
    var build: RcBuild? = RcBuild()
        set(value) {
            field = value
            // The initial RcBuild never runs this setter, so no background is set until build is
            // assigned. Assigning null keeps the old background.
            if (value != null) background = value.drawable(resources.displayMetrics.density, 4f)
        }
}
