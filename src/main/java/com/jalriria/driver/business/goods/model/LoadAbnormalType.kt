/*
 * Loads abnormal types; success posts the result even if it is null, while a failure reports its
 * message only when isShow is true.
 */
package com.jalriria.driver.business.goods.model

internal suspend fun GoodsViewModel.loadAbnormalType(isShow: Boolean) {

    if (isShow) sendRequest.postValue(true)
    val result = goodsRepository.getAbnormalType()
    if (isShow) sendRequest.postValue(false)
    if (result.code == 0) {
        getAbnormalType.postValue(result.result)
    } else {
        if (isShow) tipMsg.value = result.msg.orEmpty()
    }

}
