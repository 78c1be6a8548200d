/*
 * Loads one page of task orders for a status type and routes the result to that type's LiveData.
 */
package com.jalriria.driver.mine.model

import com.jalriria.components.base.view.BaseResult
import com.jalriria.driver.task.model.entity.PickUpTaskResult
import com.jalriria.driver.task.repository.TaskRepository

suspend fun ViewModelMine.getMineOrderTask(isShow: Boolean, type: String, code: String, page: Int, size: Int) {
    if (isShow) requestMsg.postValue(true)
    val result: BaseResult<PickUpTaskResult> = TaskRepository.INSTANCE.getTaskOrderList(type, code, page, size)

    if (isShow) requestMsg.postValue(false)
    if (result.code == 0 && result.result != null) {

        val r = result.result as PickUpTaskResult
        // Each type string picks its own LiveData. Types without a branch, such as "2", are
        // dropped silently.
        when (type) {
            "1" -> toBePickUpLiveData.postValue(r)        // 待揽件
            "3" -> toBeSignForLiveData.postValue(r)       // 待签收
            "4" -> toBeReceiptLiveData.postValue(r)       // 待回单
            "5" -> exceptionLiveData.postValue(r)         // 异常订单
            "6" -> completedLiveData.postValue(r)         // 已完成
        }
    } else {
        // On failure the server message goes to tipMsg, and the loader has already been cleared
        // above.
        tipMsg.value = result.msg
    }
}
