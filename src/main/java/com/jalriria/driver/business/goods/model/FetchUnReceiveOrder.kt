/*
 * Fetches one page of unreceived orders and posts its rows to getUnReceiveOrder, or 0 to
 * showLayoutStatus on error or no rows.
 */
package com.jalriria.driver.business.goods.model

/**
 * @description:获取未收货的订单
 */
internal suspend fun GoodsViewModel.fetchUnReceiveOrder(isShow: Boolean, pageNo: Int, size: Int) {
    if (isShow) {
        sendRequest.postValue(true)
    }
    val result = goodsRepository.getUnReceiveOrder(pageNo, size)
    if (isShow) {
        sendRequest.postValue(false)
    }
    // A nonzero code counts as failure even when a result is present.
    if (result.code != 0 || result.result == null) {
        showLayoutStatus.postValue(0)
        return
    }
    val rows = result.result?.rows
    if (rows.isNullOrEmpty()) {
        showLayoutStatus.postValue(0)
        return
    }
    getUnReceiveOrder.postValue(rows)
}
