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

    /**
     * 外观：读出、修改后再赋值回来，新的背景才会显示
     */
    var build: RcViewDelegate? = RcViewDelegate()
        set(value) {
            field = value
            value?.applyTo(this)
        }
}
