package com.jalriria.driver.business.mine.wallet.repository

import com.jalriria.driver.base.BaseResult
import com.jalriria.driver.business.mine.wallet.model.BillsResult
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 钱包接口
 */
interface WalletApiService {

    /**
     * 获取账单列表
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.CapitalFlowService.selectMonthCount")
    suspend fun getBills(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResult<BillsResult>

}
