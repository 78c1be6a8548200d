/*
 * Fetches one page of orders awaiting receipt, toggling sendRequest when isShow is set, and posts
 * the rows to getWaitReceiveOrder or 0 to showLayoutStatus.
 */
package com.jalriria.driver.business.goods.model

/**
 * @description:获取待收货的订单
 */
internal suspend fun GoodsViewModel.fetchWaitReceiveOrder(
    isShow: Boolean,
    pageNo: Int,
    size: Int
) {
    // With isShow false the request runs without touching sendRequest.
    if (isShow) {
        sendRequest.postValue(true)
    }
    val result = goodsRepository.getWaitReceiveOrder(pageNo, size)
    if (isShow) {
        sendRequest.postValue(false)
    }
    if (result.code != 0 || result.result == null) {
        showLayoutStatus.postValue(0)
        return
    }
    val rows = result.result?.rows
    if (rows.isNullOrEmpty()) {
        showLayoutStatus.postValue(0)
        return
    }
    getWaitReceiveOrder.postValue(rows)
}
