package com.jalriria.driver.business.mine.wallet.model

/**
 * type is 1 for income, 2 for expense; -1 means unset.
 */
data class BillsBean(
        var type: Int? = -1,  //1.收入 2.支出
        var price: Double? = 0.0,  //金额
        var typeName: String? = "",  //来源
        var flowDateTimes: Long? = 0L// 流水时间
)
