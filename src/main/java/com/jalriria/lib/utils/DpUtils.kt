/*
 * Converts dp and sp to pixels and reads screen size, all from the system display metrics.
 */
@file:JvmName("DpUtils")

package com.jalriria.lib.utils

import android.content.res.Resources
import android.util.TypedValue

/**
 * Captured once when the file class loads, from system resources rather than an app Context.
 */
private val displayMetrics = Resources.getSystem().displayMetrics

fun screenWidthPixels() = displayMetrics.widthPixels

fun screenHeightPixels() = displayMetrics.heightPixels


fun Float.dp2px(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, displayMetrics)

fun Float.sp2px(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, displayMetrics)


fun Int?.value(): String {
    return this?.toString() ?: "-"
}
