/*
 * Gives View a debounced click overload and formats milliseconds as HH:MM:SS.
 */
package com.jalriria.driver.ext

import android.view.View

fun View.setOnClickListener(debounceInterval: Long = 800, listener: (View) -> Unit) {
    this.setOnClickListener(DebounceOnClickListener(debounceInterval, listener))
}

/**
 * Example: 3725000 ms gives 3725 s, hour 1, minute 2, second 5, so "01:02:05"; hours past 99 make
 * the string wider.
 */
fun formatTimeCount(mills: Long): String {
    val total = mills / 1000
    val hour = total / 3600
    val minute = total % 3600 / 60
    val second = total % 60
    val hourStr = if (hour < 10) "0$hour" else "$hour"
    val minuteStr = if (minute < 10) "0$minute" else "$minute"
    val secondStr = if (second < 10) "0$second" else "$second"
    return "$hourStr:$minuteStr:$secondStr"
}
