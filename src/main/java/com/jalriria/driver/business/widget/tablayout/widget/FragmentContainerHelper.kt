/*
 * Drives a TabLayout without a ViewPager by replaying the callbacks a pager would send: settling,
 * then the selection, then 150 ms of scroll positions from the old index to the new one, then
 * idle. Its only state is lastSelectedIndex and the running animator, and a new selection
 * continues from the animator's current value. getImitativePositionData is also used by the
 * indicators to interpolate positions past either end.
 */
package com.jalriria.driver.business.widget.tablayout.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.viewpager.widget.ViewPager
import com.jalriria.driver.business.widget.tablayout.TabLayout
import com.jalriria.driver.business.widget.tablayout.model.PositionData

/**
 * 没有ViewPager时驱动[TabLayout]切换：选中新tab并用动画模拟页面滚动
 */
class FragmentContainerHelper(private val tabLayout: TabLayout) {
    private var scrollAnimator: ValueAnimator? = null
    private var lastSelectedIndex = 0

    fun handlePageSelected(selectedIndex: Int) {
        if (lastSelectedIndex == selectedIndex) return
        // Settling is reported only when no animation is running, so a selection that interrupts
        // another one does not announce it again.
        if (scrollAnimator?.isRunning != true) {
            tabLayout.onPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING)
        }
        tabLayout.onPageSelected(selectedIndex)
        var from = lastSelectedIndex.toFloat()
        // Starting from the interrupted animator's current value, for example 1.6, continues the
        // motion instead of jumping back to the old index.
        scrollAnimator?.let {
            from = it.animatedValue as Float
            it.cancel()
        }
        scrollAnimator = ValueAnimator.ofFloat(from, selectedIndex.toFloat()).apply {
            addUpdateListener { animation ->
                val sum = animation.animatedValue as Float
                var position = sum.toInt()
                var offset = sum - position
                // toInt truncates toward zero, so −0.3 would give position 0. This branch turns it
                // into position −1 with offset 0.7.
                if (sum < 0) {
                    position -= 1
                    offset += 1f
                }
                tabLayout.onPageScrolled(position, offset, 0)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    tabLayout.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE)
                    // The identity check stops an older animator's end from clearing a newer one.
                    if (scrollAnimator === animation) scrollAnimator = null
                }
            })
            interpolator = AccelerateDecelerateInterpolator()
            duration = 150
            start()
        }
        lastSelectedIndex = selectedIndex
    }

    companion object {
        /**
         * 取第[index]个tab的位置；越界时按首/尾tab的宽度向外推算一个虚拟位置
         */
        fun getImitativePositionData(list: List<PositionData>, index: Int): PositionData {
            if (index in list.indices) return list[index]
            val reference = if (index < 0) list.first() else list.last()
            // With three tabs of width 100, index 4 is placed 200 right of the last tab and index
            // −1 100 left of the first. An empty list throws from first() or last(), and both
            // indicators return early on an empty list before calling this.
            val offset = (if (index < 0) index else index - list.size + 1) * reference.width()
            return PositionData().apply {
                mLeft = reference.mLeft + offset
                mTop = reference.mTop
                mRight = reference.mRight + offset
                mBottom = reference.mBottom
                mContentLeft = reference.mContentLeft + offset
                mContentTop = reference.mContentTop
                mContentRight = reference.mContentRight + offset
                mContentBottom = reference.mContentBottom
            }
        }
    }
}
