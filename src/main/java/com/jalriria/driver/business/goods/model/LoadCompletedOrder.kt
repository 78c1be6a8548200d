/*
 * Fetches one page of completed orders in the same way as the abnormal-order loader, but posts to
 * getCompletedOrder.
 */
package com.jalriria.driver.business.goods.model

import com.jalriria.driver.business.goods.list.model.GoodsOrderResult
import com.jalriria.driver.business.goods.list.model.OrderResult

internal suspend fun GoodsViewModel.loadCompletedOrder(isShow: Boolean, page: Int, size: Int) {
    if (isShow) {
        sendRequest.postValue(true)
    }
    val result = goodsRepository.getCompletedOrder(page, size)
    if (isShow) {
        sendRequest.postValue(false)
    }

    // A non-zero code, a null result, or null or empty rows all post 0 to showLayoutStatus, so
    // only non-empty pages reach getCompletedOrder.
    if (result.code == 0 && result.result != null) {
        val orderResult: GoodsOrderResult? = result.result
        val list: List<OrderResult>? = orderResult?.rows
        if (list.isNullOrEmpty()) {
            showLayoutStatus.postValue(0)
            return
        }
        getCompletedOrder.postValue(list)
    } else {
        showLayoutStatus.postValue(0)
    }
}
