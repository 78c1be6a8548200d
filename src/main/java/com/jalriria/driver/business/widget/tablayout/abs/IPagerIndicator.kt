/*
 * Lets a tab strip push page-scroll events and tab positions into an indicator. LinePagerIndicator
 * and WrapPagerIndicator ignore scrolls until onPositionDataProvide gives them a non-empty list.
 */
package com.jalriria.driver.business.widget.tablayout.abs

import com.jalriria.driver.business.widget.tablayout.model.PositionData

/**
 * 导航条指示器：随页面滚动、选中而移动
 */
interface IPagerIndicator {
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)

    fun onPageSelected(position: Int)

    fun onPageScrollStateChanged(state: Int)

    fun onPositionDataProvide(dataList: List<PositionData>)
}
