/*
 * Shows text as a toast through the Toaster library.
 */
package com.jalriria.components.toast

import com.hjq.toast.Toaster

/**
 * 吐司，交给Toaster
 */
object ToastUtils {

    fun show(text: CharSequence?) = Toaster.show(text)
}
