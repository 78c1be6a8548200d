/*
 * Backs a bank card screen: it asks BankCardRepository for a verification code, binds or unbinds a
 * card and loads the stored card info, then reports outcomes through the LiveData fields a UI
 * observes. Each network method runs inside the inherited launch, sets sendRequest true before the
 * repository call and false after it, and treats a response code of 0 as success. The message text
 * from a failed response goes to tipMsg. Two helpers build masked display strings for the stored
 * user name and a phone number.
 */
package com.jalriria.driver.business.mine.card.bank.model

import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.MutableLiveData
import com.orhanobut.logger.Logger
import com.jalriria.driver.base.BaseViewModel
import com.jalriria.driver.base.provider.DataStoreProvider
import com.jalriria.driver.business.mine.card.bank.repository.BankCardRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

class ViewModelBankCard : BaseViewModel() {

    val tipMsg: MutableLiveData<String> = MutableLiveData()
    /**
     * True while a repository call is in flight; each request method also passes a completion
     * callback that clears it.
     */
    val sendRequest: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Set only by getBankCardInfo, in both its failure and completion callbacks, so observers
     * learn that a card lookup ended.
     */
    val completeRequest: MutableLiveData<Boolean> = MutableLiveData()

    val verifyCodeSuccess: MutableLiveData<Boolean> = MutableLiveData()
    val getBankCardInfo: MutableLiveData<BankCardInfoResult> = MutableLiveData()
    /**
     * Posted true after a successful bind and after a successful unbind alike, so observers cannot
     * tell the two apart from this value.
     */
    val bindOrUnbindCard: MutableLiveData<Boolean> = MutableLiveData()

    fun getVerifyCode(phoneNumber: String) {
        val dataCodeSuccess = 0
        launch({
            sendRequest.postValue(true)
            val verifyCodeResult = BankCardRepository.INSTANCE.getVerifyCode(phoneNumber)
            sendRequest.postValue(false)
            if (verifyCodeResult.code != null && verifyCodeResult.code == dataCodeSuccess) {
                tipMsg.postValue("验证码已发送")
                verifyCodeSuccess.postValue(true)
            } else {
                tipMsg.postValue(verifyCodeResult.msg ?: "")
            }
        }, onFailure = { _, _ ->
            sendRequest.postValue(false)
        }, onComplete = {
            sendRequest.postValue(false)
        })

    }

    /**
     * Unlike the other request methods, no onFailure callback is passed here, so clearing
     * sendRequest on failure depends on onComplete.
     */
    fun bindCard(cardNumberStr: String, cardTypeStr: String, etPhoneStr: String, etCodeStr: String) {
        val dataCodeSuccess = 0
        launch(block = {
            sendRequest.postValue(true)
            val bindCardResult = BankCardRepository.INSTANCE.bindCard(cardNumberStr, cardTypeStr, etPhoneStr, etCodeStr)
            sendRequest.postValue(false)
            if (bindCardResult.code != null && bindCardResult.code == dataCodeSuccess) {
                bindOrUnbindCard.postValue(true)
            } else {
                tipMsg.postValue(bindCardResult.msg ?: "")
            }
        }, onComplete = {
            sendRequest.postValue(false)
        })
    }

    fun unbindCard(card: String, phone: String, etCodeStr: String) {
        val dataCodeSuccess = 0
        launch({
            sendRequest.postValue(true)
            val resultUnbindCard = BankCardRepository.INSTANCE.unbindCard(card, phone, etCodeStr)
            sendRequest.postValue(false)

            if (resultUnbindCard.code != null && resultUnbindCard.code == dataCodeSuccess) {
                tipMsg.postValue("解绑成功")
                bindOrUnbindCard.postValue(true)
            } else {
                tipMsg.postValue(resultUnbindCard.msg ?: "")
            }
        }, onComplete = {
            sendRequest.postValue(false)
        })

    }

    /**
     * isShow decides whether sendRequest is toggled and is also passed to launch as isShowToast,
     * so a silent refresh shows neither.
     */
    fun getBankCardInfo(isShow: Boolean) {
        val dataCodeSuccess = 0
        launch(
            block = {
                if (isShow) {
                    sendRequest.postValue(true)
                }
                val result = BankCardRepository.INSTANCE.getBankCardInfo()
                if (isShow) {
                    sendRequest.postValue(false)
                }
                if (result.code != null && result.code == dataCodeSuccess && result.result != null) {
                    getBankCardInfo.postValue(result.result)
                } else {
                    tipMsg.postValue(result.msg ?: "")
                }
            }, isShowToast = isShow, onFailure = { _, _ ->
                completeRequest.postValue(true)
                getBankCardInfo.postValue(null)
            }, onComplete = {
                completeRequest.postValue(true)
                if (isShow) {
                    sendRequest.postValue(false)
                }
            }
        )

    }

    fun getUserNameSecurity(): String {
        // runBlocking blocks the calling thread until the store emits its first value.
        val originName = runBlocking {
            DataStoreProvider.instance.data
                .catch {
                    // fall back to empty preferences when the store can't be read
                    Logger.d(it.stackTraceToString())
                    emit(emptyPreferences())
                }
                .map { it[stringPreferencesKey("userName")] ?: "" }
                .first()
        }
        // An empty or missing name becomes "***", which the star check below passes through
        // unchanged.
        val name = originName.ifEmpty { "***" }
        val str = if (name.contains("*")) "你好，$name" else {
            if (name.length > 1) {
                // Everything except the last character is replaced by one star. For example,
                // "Alice" has the prefix "Alic", and replacing it gives "*e".
                val replace = name.substring(0, name.length - 1)
                val last = name.replace(replace, "*")
                "你好，$last"
            } else {
                "你好，$name"
            }
        }
        return str
    }

    fun getPhoneNumberSecurity(phoneNumber: String): String {
        // An empty number becomes "****", so it is returned as is.
        val phone = phoneNumber.ifEmpty { "****" }
        val str = if (phone.contains("*")) phone else {
            // For 11 digits, "13812345678" keeps its first 3 and last 4 characters and becomes
            // "138****5678". A longer number still gets exactly four stars in place of its middle,
            // and a shorter one is returned unmasked.
            if (phone.length >= 11) {
                phone.replaceRange(
                    3, phone.length - 4,
                    "****"
                )

            } else phone
        }
        return str
    }
}
