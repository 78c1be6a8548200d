/*
 * Loads one page of bills for a month and year, with loading flags around the call when isShow is
 * set.
 */
package com.jalriria.driver.mine.model

import com.jalriria.components.base.view.BaseResult
import com.jalriria.driver.mine.model.entity.BillsResult
import com.jalriria.driver.mine.repository.MineRepository

suspend fun ViewModelMine.getBillsTask(
    isShow: Boolean, pageIndex: Int, pageSize: Int,
    month: String, year: String
) {
    if (isShow) requestMsg.postValue(true)
    val result: BaseResult<BillsResult> = MineRepository.INSTANCE.getBills(pageIndex, pageSize, month, year)
    if (isShow) requestMsg.postValue(false)
    if (result.code == 0 && result.result != null) {
        billsData.postValue(result.result!!)
    } else {
        // On a failure code or a null result, the server message is posted as the empty-state
        // text.
        emptyState.postValue(result.msg)
    }
}
