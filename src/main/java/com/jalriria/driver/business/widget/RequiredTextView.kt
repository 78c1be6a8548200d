/*
 * Text view that can put a red asterisk in front of its text to mark a field as required, turned
 * on by the required_is_required XML attribute at inflation.
 */
package com.jalriria.driver.business.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.jalriria.driver.R

class RequiredTextView : AppCompatTextView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        context.obtainStyledAttributes(attributeSet, R.styleable.RequiredTextView).also {
            isRequired = it.getBoolean(R.styleable.RequiredTextView_required_is_required, false)
            if (isRequired) {
                addRequired()
            }
            it.recycle()
        }
    }

    /**
     * Changing this after construction neither adds nor removes the asterisk; only addRequired
     * does.
     */
    var isRequired = false

    /**
     * Builds a new text of "*" plus the current text, coloured only at index 0; each call adds
     * another asterisk, and any later setText drops it.
     */
    fun addRequired() {
        val sb = SpannableStringBuilder("*" + text)
        sb.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_FD5555)),
            0,
            1,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        text = sb
    }
}
