/*
 * Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), which no registry here
 * serves. It hands everything on to the served kernel of the later versions (2.x package
 * com.scwang.smart.refresh.layout; io.github.scwang90:refresh-layout-kernel 3.0.0-alpha, as 2.1.0
 * is built on android.support and needs Jetifier) by subclassing it: the pull-down/pull-up
 * gestures, finishRefresh/finishLoadMore and the setEnable... switches are the kernel's own. This
 * class adds what the 1.x packages name: the 1.x RefreshLayout type, and setOnRefreshListener /
 * setOnLoadMoreListener for the 1.x listener types (which extend the 2.x ones, so the kernel calls
 * them; the 2.x setters are hidden from Kotlin, so a lambda becomes a 1.x listener and gets the
 * 1.x RefreshLayout). The kernel brings no header or footer views, so a layout that has none
 * gets a small spinning ProgressBar for both.
 */
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ProgressBar
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

open class SmartRefreshLayout : com.scwang.smart.refresh.layout.SmartRefreshLayout, RefreshLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setOnRefreshListener(listener: OnRefreshListener?): RefreshLayout {
        super.setOnRefreshListener(listener)
        return this
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener?): RefreshLayout {
        super.setOnLoadMoreListener(listener)
        return this
    }

    // The 2.x setters stay for the kernel but are hidden from Kotlin callers, so that a lambda
    // becomes a 1.x listener and gets a 1.x RefreshLayout.
    @Deprecated("1.x API: pass a com.scwang.smartrefresh.layout.listener listener", level = DeprecationLevel.HIDDEN)
    override fun setOnRefreshListener(listener: com.scwang.smart.refresh.layout.listener.OnRefreshListener?) =
        super.setOnRefreshListener(listener)

    @Deprecated("1.x API: pass a com.scwang.smartrefresh.layout.listener listener", level = DeprecationLevel.HIDDEN)
    override fun setOnLoadMoreListener(listener: com.scwang.smart.refresh.layout.listener.OnLoadMoreListener?) =
        super.setOnLoadMoreListener(listener)

    override fun onFinishInflate() {
        super.onFinishInflate()
        addDefaultComponents()
    }

    override fun onAttachedToWindow() {
        addDefaultComponents()
        super.onAttachedToWindow()
    }

    /** Gives a header and a footer to a layout that has none of its own. */
    private fun addDefaultComponents() {
        if (refreshHeader == null) setRefreshHeader(ProgressComponent(context))
        if (refreshFooter == null) setRefreshFooter(ProgressComponent(context))
    }
}

/** A spinning ProgressBar, used as header (pulled down) and as footer (pulled up). */
private class ProgressComponent(context: Context) : SimpleComponent(context, null, 0), RefreshHeader, RefreshFooter {

    init {
        mSpinnerStyle = SpinnerStyle.Translate
        val size = (32 * resources.displayMetrics.density).toInt()
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(0, padding, 0, padding)
        gravity = Gravity.CENTER
        addView(ProgressBar(context).apply { isIndeterminate = true }, LayoutParams(size, size))
    }
}
