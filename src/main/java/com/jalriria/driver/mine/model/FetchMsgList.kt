/*
 * Loads one page of messages. When isShow is set, requestMsg is true for the duration of the call,
 * and the list or error message is published afterwards.
 */
package com.jalriria.driver.mine.model

import com.jalriria.driver.mine.repository.MineRepository

internal suspend fun ViewModelMine.fetchMsgList(isShow: Boolean, pageIndex: Int, pageSize: Int) {
    if (isShow) {
        requestMsg.postValue(true)
    }
    val result = MineRepository.INSTANCE.getMsgList(pageIndex, pageSize)
    if (isShow) {
        requestMsg.postValue(false)
    }
    when {
        // Success requires code 0 and a non-null result; code 0 with a null result falls to the
        // msg branch.
        result.code == 0 && result.result != null -> msgListLiveData.postValue(result.result)
        else -> tipMsg.value = result.msg
    }
}
