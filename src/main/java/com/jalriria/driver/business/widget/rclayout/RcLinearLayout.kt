/*
 * Clips a LinearLayout to rounded corners with the default 4dp radius when it is built, so its
 * content and children stay inside them.
 */
package com.jalriria.driver.business.widget.rclayout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * 圆角LinearLayout
 */
class RcLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        clipRoundCorner()
    }
}
