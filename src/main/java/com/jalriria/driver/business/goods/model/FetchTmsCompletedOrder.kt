/*
 * Fetches one page of completed TMS orders, toggling sendRequest when isShow is set, and posts the
 * rows to getTmsCompletedOrder.
 */
package com.jalriria.driver.business.goods.model

/**
 * @description:获取已完成的订单
 */
internal suspend fun GoodsViewModel.fetchTmsCompletedOrder(
        isShow: Boolean,
        pageNo: Int,
        size: Int
) {
    if (isShow) {
        sendRequest.postValue(true)
    }
    val result = goodsRepository.getTmsCompletedOrder(pageNo, size)
    if (isShow) {
        sendRequest.postValue(false)
    }
    if (result.code != 0 || result.result == null) {
        showLayoutStatus.postValue(0)
        return
    }
    val rows = result.result?.rows
    // Null and empty rows are treated alike, so an empty page posts 0 rather than an empty list.
    if (rows.isNullOrEmpty()) {
        showLayoutStatus.postValue(0)
        return
    }
    getTmsCompletedOrder.postValue(rows)
}
