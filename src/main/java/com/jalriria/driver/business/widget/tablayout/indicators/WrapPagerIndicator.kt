/*
 * Fills a rounded block around the selected tab's content, padded outward, and moves its left and
 * right edges toward the next tab's content edges as the page scrolls. Top and bottom follow the
 * current tab only. fillColor starts at 0, which is fully transparent, so the block is invisible
 * until a colour is set.
 */
package com.jalriria.driver.business.widget.tablayout.indicators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import com.jalriria.driver.business.widget.tablayout.abs.IPagerIndicator
import com.jalriria.driver.business.widget.tablayout.model.PositionData
import com.jalriria.driver.business.widget.tablayout.widget.FragmentContainerHelper

/**
 * 包裹式指示器：在选中标题的内容外扩[horizontalPadding]/[verticalPadding]画一个圆角填充块
 */
class WrapPagerIndicator(context: Context) : View(context), IPagerIndicator {
    private val density = context.resources.displayMetrics.density
    /**
     * Both paddings are in px; at density 2 they start at 12 and 20.
     */
    var verticalPadding = (6 * density).toInt()
    var horizontalPadding = (10 * density).toInt()
    var fillColor = 0
    var roundRadius = 0f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val rect = RectF()
    private var positionDataList: List<PositionData> = emptyList()

    override fun onDraw(canvas: Canvas) {
        paint.color = fillColor
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (positionDataList.isEmpty()) return
        val current = FragmentContainerHelper.getImitativePositionData(positionDataList, position)
        val next = FragmentContainerHelper.getImitativePositionData(positionDataList, position + 1)
        // With content left 100, next content left 300, padding 20 and offset 0.5, the left edge
        // is 100 − 20 + 100 = 180.
        rect.left = current.mContentLeft - horizontalPadding + (next.mContentLeft - current.mContentLeft) * positionOffset
        rect.top = (current.mContentTop - verticalPadding).toFloat()
        // The right edge interpolates the same way, except that the padding is added instead of
        // subtracted.
        rect.right = current.mContentRight + horizontalPadding + (next.mContentRight - current.mContentRight) * positionOffset
        rect.bottom = (current.mContentBottom + verticalPadding).toFloat()
        invalidate()
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPositionDataProvide(dataList: List<PositionData>) {
        positionDataList = dataList
    }
}
