/*
 * Declares the Retrofit suspend endpoints for bank cards: a verification code, binding, unbinding
 * and card info. Each request is a POST to the same gateway path, and the api query parameter
 * names the target service method. Each result comes back inside a BaseResult wrapper.
 */
package com.jalriria.driver.business.mine.card.bank.repository

import com.jalriria.driver.base.BaseResult
import com.jalriria.driver.business.mine.card.bank.model.BankCardInfoResult
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Makes Retrofit see Map<String, Any?> parameters as plain Map<String, Object> types, without
 * Kotlin wildcards, when it reads method signatures by reflection.
 */
@JvmSuppressWildcards
interface BankCardApiService {

    /**
     * 获取验证码
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.BankCardService.getVerificationCode")
    suspend fun getVerifyCode(@Query("phone") phone: String): BaseResult<Any>

    /**
     * 解绑银行卡
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.BankCardService.bindUser")
    suspend fun unbindCard(@Body params: Map<String, Any?>): BaseResult<Any>

    /**
     * 绑定银行卡
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.BankCardService.bindUser")
    suspend fun bindCard(@Body params: Map<String, Any?>): BaseResult<Any>

    /**
     * 获取银行卡信息
     */
    @POST("edi/capacitycenter/in/?api=capacitycenter.BankCardService.selectDatapager")
    suspend fun getBankCardInfo(@Body params: Map<String, Any?>): BaseResult<BankCardInfoResult>
}
