/*
 * Fetches one page of abnormal orders, toggling sendRequest around the call only when isShow is
 * true.
 */
package com.jalriria.driver.business.goods.model

import com.jalriria.driver.business.goods.abnormal.model.AbnormalDetailBean
import com.jalriria.driver.business.goods.abnormal.model.AbnormalOrderResult

internal suspend fun GoodsViewModel.loadAbnormalOrder(isShow: Boolean, page: Int, size: Int) {
    if (isShow) {
        sendRequest.postValue(true)
    }
    val result = goodsRepository.getAbnormalOrder(page, size)
    if (isShow) {
        sendRequest.postValue(false)
    }
    if (result.code == 0 && result.result != null) {
        val orderResult: AbnormalOrderResult? = result.result
        val list: List<AbnormalDetailBean>? = orderResult?.rows
        // A successful reply with null or empty rows is handled like a failure: showLayoutStatus
        // gets 0 and getAbnormalOrder is not posted.
        if (list.isNullOrEmpty()) {
            showLayoutStatus.postValue(0)
            return
        }
        getAbnormalOrder.postValue(list)
    } else {
        showLayoutStatus.postValue(0)
    }
}
