/*
 * Holds one page of OrderDetailBean rows with the total page count; rows may be null.
 */
package com.jalriria.driver.business.goods.list.model

data class GoodsOrderListResult(
        var totalPage: Int = 0,
        var rows: MutableList<OrderDetailBean>? = null
)
