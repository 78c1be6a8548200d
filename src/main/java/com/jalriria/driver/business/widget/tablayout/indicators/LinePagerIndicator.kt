/*
 * Draws a 3dp line along the bottom of the view that slides from the current tab to the next by
 * positionOffset, with its colour blended between consecutive entries of colors.
 * onPositionDataProvide must supply tab positions first; until then onPageScrolled returns early
 * and the line never moves. Each scroll recomputes lineRect and invalidates, and onDraw only
 * paints that rectangle. Any mode value other than 0 or 1 gives the fixed-width line.
 */
package com.jalriria.driver.business.widget.tablayout.indicators

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import com.jalriria.driver.business.widget.tablayout.abs.IPagerIndicator
import com.jalriria.driver.business.widget.tablayout.model.PositionData
import com.jalriria.driver.business.widget.tablayout.widget.FragmentContainerHelper

/**
 * 直线指示器：[mode] 0 与tab等宽，1 与标题内容等宽，2 固定宽度（10dp）；颜色按页面在[setColors]中渐变
 */
class LinePagerIndicator(context: Context) : View(context), IPagerIndicator {
    var mode = MODE_MATCH_EDGE
    var roundRadius = 0f

    private val density = context.resources.displayMetrics.density
    private val lineHeight = 3 * density
    private val lineWidth = 10 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val lineRect = RectF()
    private val evaluator = ArgbEvaluator()
    private var colors: List<Int> = emptyList()
    private var positionDataList: List<PositionData> = emptyList()

    fun setColors(vararg colors: Int) {
        this.colors = colors.toList()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (positionDataList.isEmpty()) return
        if (colors.isNotEmpty()) {
            // Indices wrap around colors: with three colours, position 4 uses colour 1 and blends
            // toward colour 2. With no colours, the paint keeps its previous colour.
            val current = colors[Math.abs(position) % colors.size]
            val next = colors[Math.abs(position + 1) % colors.size]
            paint.color = evaluator.evaluate(positionOffset, current, next) as Int
        }
        // An index outside the list, such as the tab after the last one, gets an extrapolated
        // position, so the line can still slide at the ends.
        val current = FragmentContainerHelper.getImitativePositionData(positionDataList, position)
        val next = FragmentContainerHelper.getImitativePositionData(positionDataList, position + 1)
        // For the fixed width at density 2, a tab spanning 100 to 300 gives lineWidth 20 and a
        // line from 190 to 210, centred in the tab.
        val (left, nextLeft, right, nextRight) = when (mode) {
            MODE_MATCH_EDGE -> listOf(current.mLeft, next.mLeft, current.mRight, next.mRight).map { it.toFloat() }
            MODE_WRAP_CONTENT -> listOf(current.mContentLeft, next.mContentLeft, current.mContentRight, next.mContentRight).map { it.toFloat() }
            else -> listOf(
                current.mLeft + (current.width() - lineWidth) / 2, next.mLeft + (next.width() - lineWidth) / 2,
                current.mLeft + (current.width() + lineWidth) / 2, next.mLeft + (next.width() + lineWidth) / 2
            )
        }
        // Linear interpolation: with left 0, nextLeft 200 and offset 0.25, the line's left edge is
        // at 50.
        lineRect.left = left + (nextLeft - left) * positionOffset
        lineRect.right = right + (nextRight - right) * positionOffset
        // The rectangle covers the bottom lineHeight px of the view's height as it is at the time
        // of the scroll.
        lineRect.top = height - lineHeight
        lineRect.bottom = height.toFloat()
        invalidate()
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPositionDataProvide(dataList: List<PositionData>) {
        positionDataList = dataList
    }

    companion object {
        const val MODE_MATCH_EDGE = 0
        const val MODE_WRAP_CONTENT = 1
        const val MODE_EXACTLY = 2
    }
}
