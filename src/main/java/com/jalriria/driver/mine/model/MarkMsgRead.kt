/*
 * Marks one message read through the repository; on success it posts true, and failure posts
 * nothing.
 */
package com.jalriria.driver.mine.model

import com.jalriria.driver.mine.repository.MineRepository

internal suspend fun ViewModelMine.markMsgRead(id: String) {
    val result = MineRepository.INSTANCE.upReadMsg(id)
    when {
        result.code == 0 && result.result != null -> upMsgReadLiveData.postValue(true)
        else -> Unit
    }
}
