// Part of the stand-in for FlycoRoundView; its top comment is in RoundTextView.kt.
package com.flyco.roundview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Part of the FlycoRoundView stand-in (see RoundTextView.kt): a FrameLayout with a rounded background. */
class RoundFrameLayout : FrameLayout {

    private val round: RoundBackground

    constructor(context: Context) : super(context) {
        round = RoundBackground(this, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        round = RoundBackground(this, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        round = RoundBackground(this, attrs)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        round.onSizeChanged(h)
    }
}
