/*
 * Submits a head URL through the repository and reports the outcome on the view model's LiveData.
 */
package com.jalriria.driver.mine.model

import com.jalriria.components.base.view.BaseResult
import com.jalriria.driver.mine.repository.MineRepository

suspend fun ViewModelMine.changeHeadUrlTask(url: String) {
    val result: BaseResult<*> = MineRepository.INSTANCE.changeHeadUrl(url)
    // Success needs both code 0 and a non-null result.
    if (result.code == 0 && result.result != null) {
        changeHeadUrlLiveData.postValue(true)
    } else {
        tipMsg.value = result.msg
    }
}
