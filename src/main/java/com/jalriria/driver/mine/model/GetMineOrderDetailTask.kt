/*
 * Fetches one order's detail by id and type and publishes it to mineOrderDetailLiveData.
 */
package com.jalriria.driver.mine.model

import com.jalriria.components.base.view.BaseResult
import com.jalriria.driver.mine.model.entity.OrderDetailResult
import com.jalriria.driver.mine.repository.MineRepository

suspend fun ViewModelMine.getMineOrderDetailTask(id: String, type: String) {
    val result: BaseResult<OrderDetailResult> = MineRepository.INSTANCE.getMineOrderDetail(id, type)

    // Failures are ignored: nothing is posted and no message is shown.
    if (result.code == 0 && result.result != null) {
        val data = result.result as OrderDetailResult
        mineOrderDetailLiveData.postValue(data)
    }
}
