package com.jalriria.driver.mine.model.entity

/**
 * @Description:订单统计数据实体
 */
data class OrderCountResult(
    var DHD: Int = 0,
    var DQS: Int = 0,
    var DTH: Int = 0
)
