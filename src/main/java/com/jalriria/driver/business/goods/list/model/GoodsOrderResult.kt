/*
 * Same paging shape as GoodsOrderListResult, but its rows are OrderResult items.
 */
package com.jalriria.driver.business.goods.list.model

data class GoodsOrderResult(
        var totalPage: Int = 0,
        var rows: MutableList<OrderResult>? = null
)
