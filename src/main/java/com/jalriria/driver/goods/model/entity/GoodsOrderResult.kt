/*
 * Holds one page of order results plus the total page count; rows is null until set.
 */
package com.jalriria.driver.goods.model.entity

data class GoodsOrderResult(
    var totalPage: Int = 0,
    var rows: MutableList<OrderResult>? = null
)
