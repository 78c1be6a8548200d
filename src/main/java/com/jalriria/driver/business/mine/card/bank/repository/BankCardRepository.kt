/*
 * Builds the request bodies for the bank card calls (verification code, bind, unbind and card
 * list) and sends each one through a lazily created API service, wrapping every call in
 * processData. bindCard reads the user's phone, ID number and name from DataStore preferences.
 * unbindCard and getBankCardInfo take the phone and token from User instead. Each body nests the
 * card fields in a map under "bean" or "queryBean", sometimes beside a token. One shared instance
 * is exposed through the companion object.
 */
package com.jalriria.driver.business.mine.card.bank.repository

import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.orhanobut.logger.Logger
import com.jalriria.driver.base.BaseResult
import com.jalriria.driver.base.ext.processData
import com.jalriria.driver.base.provider.ApiProvider
import com.jalriria.driver.base.provider.DataStoreProvider
import com.jalriria.driver.base.provider.RetrofitProvider
import com.jalriria.driver.login.model.entity.User
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

class BankCardRepository {
    /**
     * The service is created on first use, so the base URL is read from ApiProvider at that moment
     * rather than when the repository is constructed.
     */
    private val apiService by lazy {
        RetrofitProvider.instance.getApiService(
            ApiProvider.INSTANCE.baseApiUrl,
            BankCardApiService::class.java
        )
    }

    suspend fun getVerifyCode(phoneNumber: String) = processData {
        apiService.getVerifyCode(phoneNumber)
    }

    suspend fun bindCard(cardNumberStr: String, cardTypeStr: String, etPhoneStr: String, etCodeStr: String): BaseResult<Any> {
        // The stored user fields are read from DataStore before the request is started
        val param = mutableMapOf<String, Any?>()
        val beanMap = mutableMapOf<String, Any?>()
        // franchiseeId is filled from the stored userPhone value, and runBlocking holds the
        // current thread until the first DataStore emission arrives.
        beanMap["franchiseeId"] =
            runBlocking {
                DataStoreProvider.instance.data
                    .catch {
                        Logger.d(it.stackTraceToString())
                        emit(emptyPreferences())
                    }
                    .map { it[stringPreferencesKey("userPhone")] ?: "" }
                    .first()
            }
        // bindCard sends type 1 while unbindCard sends type 2 in the same bean layout.
        beanMap["type"] = 1
        beanMap["phone"] = etPhoneStr
        beanMap["card"] = cardNumberStr
        beanMap["validateCode"] = etCodeStr
        beanMap["personId"] =
            runBlocking {
                DataStoreProvider.instance.data
                    .catch {
                        Logger.d(it.stackTraceToString())
                        emit(emptyPreferences())
                    }
                    .map { it[stringPreferencesKey("userIdNumber")] ?: "" }
                    .first()
            }
        beanMap["bankName"] = cardTypeStr
        beanMap["name"] =
            runBlocking {
                DataStoreProvider.instance.data
                    .catch {
                        Logger.d(it.stackTraceToString())
                        emit(emptyPreferences())
                    }
                    .map { it[stringPreferencesKey("userName")] ?: "" }
                    .first()
            }
        param["bean"] = beanMap
        return processData {
            apiService.bindCard(param)
        }
    }

    suspend fun unbindCard(
        card: String,
        phone: String,
        etCodeStr: String,
    ) = processData {
        val param = mutableMapOf<String, Any?>()
        val beanMap = mutableMapOf<String, Any?>()
        // Here the phone comes from User, and toString turns a null phone into the text "null".
        beanMap["franchiseeId"] = User.phone.toString()
        beanMap["type"] = 2
        beanMap["card"] = card
        beanMap["validateCode"] = etCodeStr
        beanMap["phone"] = phone
        param["token"] = User.token.toString()
        param["bean"] = beanMap
        apiService.unbindCard(param)
    }

    suspend fun getBankCardInfo() = processData {
        val param = mutableMapOf<String, Any?>()
        val queryBean = mutableMapOf<String, Any?>()
        // The phone is stored without toString, so a null stays null in the map.
        queryBean["franchiseeId"] = User.phone
        queryBean["bindStatus"] = 1
        // Only the first page of up to 100 cards with bindStatus 1 is requested.
        queryBean["page"] = 1
        queryBean["size"] = 100
        param["queryBean"] = queryBean
        param["token"] = User.token.toString()
        apiService.getBankCardInfo(param)
    }

    companion object {
        /**
         * The instance is created eagerly, which costs little because apiService is built lazily.
         */
        val INSTANCE = BankCardRepository()
    }
}
