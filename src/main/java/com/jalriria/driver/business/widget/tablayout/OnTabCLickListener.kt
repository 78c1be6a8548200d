/*
 * Callback contract receiving the position of a tab the user clicked.
 */
package com.jalriria.driver.business.widget.tablayout

interface OnTabCLickListener {
    /**
     * 选项卡点击事件
     * */
    fun onTabClick(position:Int)
}
