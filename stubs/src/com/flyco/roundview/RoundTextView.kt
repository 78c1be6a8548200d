/*
 * Stand-in for FlycoRoundView (com.flyco.roundview, FlycoRoundView_Lib), which no registry here
 * serves. The app uses RoundTextView and RoundFrameLayout only as a TextView and a FrameLayout, so
 * each is that view with a rounded GradientDrawable background (RoundBackground below). The shape is
 * read from these layout attributes when the app declares them (<attr> in res/values, looked up by
 * name): rv_backgroundColor, rv_cornerRadius, rv_strokeWidth, rv_strokeColor, rv_isRadiusHalfHeight.
 * Without them the fill is the colour of android:background (or none) and the corner radius 4dp.
 */
package com.flyco.roundview

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

class RoundTextView : TextView {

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

/** The rounded background of a round view, set on it at construction. */
internal class RoundBackground(view: View, attrs: AttributeSet?) {

    private val drawable = GradientDrawable()
    private val radiusHalfHeight: Boolean

    init {
        val context = view.context
        val density = context.resources.displayMetrics.density
        val oldColor = (view.background as? ColorDrawable)?.color ?: Color.TRANSPARENT
        drawable.setColor(color(context, attrs, "rv_backgroundColor") ?: oldColor)
        drawable.cornerRadius = dimension(context, attrs, "rv_cornerRadius") ?: (4 * density)
        val strokeWidth = dimension(context, attrs, "rv_strokeWidth") ?: 0f
        if (strokeWidth > 0f) {
            drawable.setStroke(strokeWidth.toInt(), color(context, attrs, "rv_strokeColor") ?: Color.TRANSPARENT)
        }
        radiusHalfHeight = bool(context, attrs, "rv_isRadiusHalfHeight") ?: false
        view.background = drawable
    }

    fun onSizeChanged(height: Int) {
        if (radiusHalfHeight) drawable.cornerRadius = height / 2f
    }

    private fun <T> read(context: Context, attrs: AttributeSet?, name: String, get: (TypedArray) -> T): T? {
        if (attrs == null) return null
        val id = context.resources.getIdentifier(name, "attr", context.packageName)
        if (id == 0) return null
        val a = context.obtainStyledAttributes(attrs, intArrayOf(id))
        try {
            return if (a.hasValue(0)) get(a) else null
        } finally {
            a.recycle()
        }
    }

    private fun color(context: Context, attrs: AttributeSet?, name: String) = read(context, attrs, name) { it.getColor(0, 0) }
    private fun dimension(context: Context, attrs: AttributeSet?, name: String) = read(context, attrs, name) { it.getDimension(0, 0f) }
    private fun bool(context: Context, attrs: AttributeSet?, name: String) = read(context, attrs, name) { it.getBoolean(0, false) }
}
