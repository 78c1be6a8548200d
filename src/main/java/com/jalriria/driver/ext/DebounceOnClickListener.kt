/*
 * A click listener that runs its block only when interval ms have passed since the last click it
 * let through.
 */
package com.jalriria.driver.ext

import android.view.View

/* *
 * 防狂暴点击，默认间隔800毫秒
 */
internal class DebounceOnClickListener(
        private val interval: Long = 800,
        private val listenerBlock: (View) -> Unit
) : View.OnClickListener {

    /**
     * Starts at 0, so the first click passes.
     */
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val nowTime = System.currentTimeMillis()
        if (nowTime - lastClickTime >= interval) {
            lastClickTime = nowTime
            listenerBlock.invoke(v)
        }
    }
}
