package com.jalriria.driver.business.goods.abnormal.model

/**
 * 异常运单分页结果
 */
data class AbnormalOrderResult(
    var totalPage: Int = 0,
    var rows: MutableList<AbnormalDetailBean>? = null
)
