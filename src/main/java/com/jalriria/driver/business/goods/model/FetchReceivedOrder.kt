/*
 * Fetches one page of received orders, toggling sendRequest when isShow is set, and publishes the
 * page's rows to getReceivedOrder or 0 to showLayoutStatus.
 */
package com.jalriria.driver.business.goods.model

/**
 * @description:获取已收货的订单
 */
internal suspend fun GoodsViewModel.fetchReceivedOrder(isShow: Boolean, pageNo: Int, size: Int) {
    if (isShow) {
        sendRequest.postValue(true)
    }
    val result = goodsRepository.getReceivedOrder(pageNo, size)
    if (isShow) {
        sendRequest.postValue(false)
    }
    if (result.code != 0 || result.result == null) {
        // Writes through value rather than postValue, unlike the sibling fetchers.
        showLayoutStatus.value = 0
        return
    }
    val rows = result.result?.rows
    if (rows.isNullOrEmpty()) {
        showLayoutStatus.value = 0
        return
    } else {
        getReceivedOrder.value = rows
    }
}
