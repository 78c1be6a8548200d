/*
 * Declares the bank-card and account endpoints as Retrofit suspend calls, each posting to a path
 * whose api query picks the server method and returning its payload wrapped in BaseResult. Saving
 * and unbinding a card post to the same bindUser path, so only the body tells them apart, where
 * BankCardRepository sets type 1 or 2.
 */
package com.jalriria.driver.mine.repository

import com.jalriria.components.base.view.BaseResult
import com.jalriria.driver.mine.model.entity.AccountInfoResult
import com.jalriria.driver.mine.model.entity.BankCardInfoResult
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Only getVerifyCode sends its argument as a query parameter; every other call posts a map as the
 * request body.
 */
interface BankCardApiService {

    /**
     * 查询银行卡
     */
    @POST("edi/capacitycenter/in/?api=capacitycenter.BankCardService.selectDatapager")
    suspend fun getBankCardInfo(@Body params: MutableMap<String, Any>): BaseResult<BankCardInfoResult>

    /**
     * 查询总金额
     */
    @POST("edi/capacitycenter/in/?api=capacitycenter.AccountService.selectAccount")
    suspend fun getAccountMoney(@Body params: MutableMap<String, Any>): BaseResult<AccountInfoResult>

    /**
     * 获取短信验证码
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.BankCardService.getVerificationCode")
    suspend fun getVerifyCode(@Query("phone") phone: String): BaseResult<Any>

    /**
     * 保存银行卡信息
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.BankCardService.bindUser")
    suspend fun saveCardInfo(@Body params: MutableMap<String, Any>): BaseResult<Any>

    /**
     * 解绑
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.BankCardService.bindUser")
    suspend fun unbindCard(@Body params: MutableMap<String, Any>): BaseResult<Any>

}
