package com.jalriria.driver.mine.model.entity

/**
 * @Description:我的订单按钮
 */
data class MineOrderMenu(
    var menuText: String = "",
    var menuResId: Int = 0,
    var menuOrderCount: Int = 0
)
