/*
 * Clips a ConstraintLayout to rounded corners with the default 4dp radius when it is built, so its
 * own drawing and its children are cut at those corners.
 */
package com.jalriria.driver.business.widget.rclayout

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 圆角ConstraintLayout
 */
class RcConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        clipRoundCorner()
    }
}
