/*
 * Fetches one page of received new orders, toggling sendRequest when isShow is set, and posts the
 * result map to getReceivedNewOrder or 0 to showLayoutStatus.
 */
package com.jalriria.driver.business.goods.model

/**
 * @description:获取已收货的新订单
 */
internal suspend fun GoodsViewModel.fetchReceivedNewOrder(
    isShow: Boolean,
    pageNo: Int,
    size: Int
) {
    if (isShow) {
        sendRequest.postValue(true)
    }
    val result = goodsRepository.getReceivedNewOrder(pageNo, size)
    if (isShow) {
        sendRequest.postValue(false)
    }
    if (result.code != 0 || result.result == null) {
        showLayoutStatus.postValue(0)
        return
    }
    // Unlike the row-based fetchers, the result is cast to a map, and an empty map yields status 0
    // instead of data.
    if ((result.result as Map<String, Any>).isEmpty() || (result.result as Map<String, Any>).values.isEmpty()) {
        showLayoutStatus.postValue(0)
        return
    }
    getReceivedNewOrder.postValue(result.result)
}
