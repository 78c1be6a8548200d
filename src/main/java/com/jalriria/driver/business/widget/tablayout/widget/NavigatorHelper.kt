/*
 * Turns pager scroll callbacks into enter and leave percentages for each tab, plus select and
 * deselect events, for one listener. deselectedItems and leavedPercents record what each tab last
 * received, so tabs that are already fully left or already deselected are mostly skipped.
 * scrollState, set through onPageScrollStateChanged, chooses the path: while it is not idle, the
 * two tabs around the scroll position are interpolated; when it is idle, every tab is settled onto
 * currentIndex.
 */
package com.jalriria.driver.business.widget.tablayout.widget

import android.util.SparseArray
import android.util.SparseBooleanArray
import androidx.viewpager.widget.ViewPager

/**
 * 把页面的滚动、选中换算成各tab的进入/离开比例与选中/取消选中，交给[OnNavigatorScrollListener]
 */
class NavigatorHelper {
    private val deselectedItems = SparseBooleanArray()
    private val leavedPercents = SparseArray<Float>()

    var totalCount = 0
        set(value) {
            // Changing the count clears the recorded state, so every tab is dispatched again from
            // scratch.
            field = value
            deselectedItems.clear()
            leavedPercents.clear()
        }
    var currentIndex = 0
        private set
    var scrollState = ViewPager.SCROLL_STATE_IDLE
        private set

    /** 滑过的中间tab是否也回调进入/离开 */
    var isSkimOver = false

    private var lastIndex = 0
    private var lastPositionOffsetSum = 0f
    private var listener: OnNavigatorScrollListener? = null

    fun setNavigatorScrollListener(listener: OnNavigatorScrollListener?) {
        this.listener = listener
    }

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val currentPositionOffsetSum = position + positionOffset
        // Equal sums count as left to right; 1.2 followed by 1.4 is also left to right.
        val leftToRight = lastPositionOffsetSum <= currentPositionOffsetSum
        if (scrollState != ViewPager.SCROLL_STATE_IDLE) {
            // A repeated sum dispatches nothing and leaves lastPositionOffsetSum unchanged.
            if (currentPositionOffsetSum == lastPositionOffsetSum) return
            var nextPosition = position + 1
            var normalDispatch = true
            // Reaching offset 0 while moving right means the pager landed on position: from 1.9 to
            // 2.0, tab 1 leaves fully and tab 2 enters fully.
            if (positionOffset == 0f && leftToRight) {
                nextPosition = position - 1
                normalDispatch = false
            }
            // Every tab except the two in play is forced fully left, unless it is already recorded
            // as fully left.
            for (i in 0 until totalCount) {
                if (i == position || i == nextPosition) continue
                if (leavedPercents.get(i, 0f) != 1f) dispatchOnLeave(i, 1f, leftToRight, true)
            }
            if (normalDispatch) {
                if (leftToRight) {
                    // At sum 1.4 moving right, tab 1 has left 0.4 and tab 2 has entered 0.4.
                    dispatchOnLeave(position, positionOffset, true, false)
                    dispatchOnEnter(nextPosition, positionOffset, true, false)
                } else {
                    // At sum 1.4 moving left, tab 2 has left 0.6 and tab 1 has entered 0.6.
                    dispatchOnLeave(nextPosition, 1f - positionOffset, false, false)
                    dispatchOnEnter(position, 1f - positionOffset, false, false)
                }
            } else {
                dispatchOnLeave(nextPosition, 1f - positionOffset, true, false)
                dispatchOnEnter(position, 1f - positionOffset, true, false)
            }
        } else {
            // When idle, every other tab is deselected and made fully left where it is not
            // already. Then currentIndex is forced fully entered and selected.
            for (i in 0 until totalCount) {
                if (i == currentIndex) continue
                if (!deselectedItems.get(i)) dispatchOnDeselected(i)
                if (leavedPercents.get(i, 0f) != 1f) dispatchOnLeave(i, 1f, false, true)
            }
            dispatchOnEnter(currentIndex, 1f, false, true)
            dispatchOnSelected(currentIndex)
        }
        lastPositionOffsetSum = currentPositionOffsetSum
    }

    fun onPageSelected(position: Int) {
        // lastIndex lets the tab that was current before keep receiving leave events while the
        // pager settles.
        lastIndex = currentIndex
        currentIndex = position
        dispatchOnSelected(currentIndex)
        for (i in 0 until totalCount) {
            if (i != currentIndex && !deselectedItems.get(i)) dispatchOnDeselected(i)
        }
    }

    fun onPageScrollStateChanged(state: Int) {
        scrollState = state
    }

    private fun dispatchOnEnter(index: Int, enterPercent: Float, leftToRight: Boolean, force: Boolean) {
        // While settling, tabs the pager passes over get no enter event unless isSkimOver is set
        // or the call is forced. leavedPercents stores 1 − enter, so a fully entered tab stores 0.
        if (isSkimOver || index == currentIndex || scrollState == ViewPager.SCROLL_STATE_DRAGGING || force) {
            listener?.onEnter(index, totalCount, enterPercent, leftToRight)
            leavedPercents.put(index, 1f - enterPercent)
        }
    }

    private fun dispatchOnLeave(index: Int, leavePercent: Float, leftToRight: Boolean, force: Boolean) {
        // A tab next to currentIndex keeps receiving leave events until it is recorded as fully
        // left.
        val neighbour = (index == currentIndex - 1 || index == currentIndex + 1) && leavedPercents.get(index, 0f) != 1f
        if (isSkimOver || index == lastIndex || scrollState == ViewPager.SCROLL_STATE_DRAGGING || neighbour || force) {
            listener?.onLeave(index, totalCount, leavePercent, leftToRight)
            leavedPercents.put(index, leavePercent)
        }
    }

    private fun dispatchOnSelected(index: Int) {
        listener?.onSelected(index, totalCount)
        deselectedItems.put(index, false)
    }

    private fun dispatchOnDeselected(index: Int) {
        listener?.onDeselected(index, totalCount)
        deselectedItems.put(index, true)
    }

    interface OnNavigatorScrollListener {
        fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean)

        fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean)

        fun onSelected(index: Int, totalCount: Int)

        fun onDeselected(index: Int, totalCount: Int)
    }
}
