/*
 * Hides the soft keyboard for the window that holds the given view.
 */
package com.jalriria.driver.base.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * 软键盘工具
 */
object KeyboardUtil {

    /**
     * 隐藏软键盘
     */
    fun hideSoftInput(activity: Activity, view: View) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The view must be attached, since a detached view has no window token and then nothing is
        // hidden.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
