/*
 * Holds one tab's outer box and content box in px. width and horizontalCenter use only the outer
 * box with integer division, so left 10 and right 15 give centre 12.
 */
package com.jalriria.driver.business.widget.tablayout.model

/**
 * 一个tab标题在导航条中的位置（外框与内容区域，单位px）
 */
class PositionData {
    var mLeft = 0
    var mTop = 0
    var mRight = 0
    var mBottom = 0
    var mContentLeft = 0
    var mContentTop = 0
    var mContentRight = 0
    var mContentBottom = 0

    fun width(): Int = mRight - mLeft

    fun horizontalCenter(): Int = mLeft + width() / 2
}
