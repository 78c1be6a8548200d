/*
 * Turns bank-card and account actions into request maps for BankCardApiService, taking user
 * identity and token from the shared User fields rather than from arguments. Each method builds an
 * inner bean map, nests it under a method-specific key beside the token, and runs the call inside
 * processData, which yields the BaseResult the caller gets.
 */
package com.jalriria.driver.mine.repository

import com.jalriria.components.base.http.ApiFactory
import com.jalriria.components.base.http.ext.processData
import com.jalriria.components.base.view.BaseResult
import com.jalriria.driver.intercept.BaseRepository
import com.jalriria.driver.login.model.entity.User
import com.jalriria.driver.mine.model.entity.AccountInfoResult
import com.jalriria.driver.mine.model.entity.BankCardInfoResult
import com.jalriria.driver.net.HostUrlConfig

class BankCardRepository : BaseRepository() {

    companion object {
        /**
         * Shared instance for callers; the constructor stays public, so other instances can still
         * be made, each with its own lazily created service.
         */
        val INSTANCE: BankCardRepository = BankCardRepository()
    }

    /***********************服务声明***********************/

    private val apiService: BankCardApiService by lazy {
        // Created on first use, so HostUrlConfig.getBaseUrl() is read once per repository
        // instance, at its first call.
        ApiFactory.instance.createService(
            HostUrlConfig.getBaseUrl(), BankCardApiService::class.java
        )
    }

    /***********************服务调用***********************/
    /**
     * 获取短信验证码
     * @param phoneNumber 手机号
     */
    suspend fun getVerifyCode(phoneNumber: String): BaseResult<Any> {
        return processData {
            apiService.getVerifyCode(phoneNumber)
        }
    }

    /**
     * 保存银行卡信息
     * @param cardNumberStr 银行卡信息
     * @param cardTypeStr 卡类型
     * @param etPhoneStr 联系电话
     */
    suspend fun saveCardInfo(
        cardNumberStr: String, cardTypeStr: String, etPhoneStr: String
    ): BaseResult<Any> {
        // Type 1 marks a bind request, while unbindCard posts to the same endpoint with type 2;
        // franchiseeId is filled from the user's phone.
        val bean = mutableMapOf(
            "franchiseeId" to User.phone.toString(),
            "type" to 1,
            "phone" to etPhoneStr,
            "card" to cardNumberStr,
            "personId" to User.idNumber.toString(),
            "bankName" to cardTypeStr,
            "name" to User.name.toString()
        )
        val params = mutableMapOf("token" to User.token.toString(), "bean" to bean)
        return processData {
            apiService.saveCardInfo(params)
        }
    }

    /**
     * 解绑
     * @param card 银行卡
     * @param phone 联系电话
     * @param etCodeStr 验证码
     */
    suspend fun unbindCard(
        card: String, phone: String, etCodeStr: String
    ): BaseResult<Any> {
        // Unlike saving, unbinding sends the SMS code as validateCode and omits the person id,
        // bank name and holder name.
        val userBean = mutableMapOf(
            "franchiseeId" to User.phone.toString(), "type" to 2, "card" to card,
            "validateCode" to etCodeStr, "phone" to phone
        )
        val params = mutableMapOf("token" to User.token.toString(), "bean" to userBean)
        return processData {
            apiService.unbindCard(params)
        }
    }

    /**
     * 获取账户信息
     */
    suspend fun getAccountMoney(): BaseResult<AccountInfoResult> {
        // Here type is the string "3", whereas the card calls send numeric types.
        val accountBean = mutableMapOf(
            "franchiseeId" to User.phone,
            "type" to "3",
            "franchiseeCode" to ""
        )
        val params = mutableMapOf("accountBean" to accountBean, "token" to User.token.toString())
        return processData {
            apiService.getAccountMoney(params)
        }
    }

    /**
     * 查询银行卡信息
     */
    suspend fun getBankCardInfo(): BaseResult<BankCardInfoResult> {
        // Asks only for bindStatus 1 cards, first page with size 50, so cards beyond the first 50
        // are not returned.
        val queryBean = mutableMapOf(
            "franchiseeId" to User.phone, "bindStatus" to 1, "page" to 1, "size" to 50
        )
        val params = mutableMapOf("queryBean" to queryBean, "token" to User.token.toString())
        return processData {
            apiService.getBankCardInfo(params)
        }
    }
}
