/*
 * Fetches and changes a driver's bank card and account data through BankCardRepository, and
 * reports each outcome to an observing screen through LiveData fields. Each request runs inside
 * launch from BaseViewModel. A result code of 0 counts as success; any other code sends the
 * server's msg to tipMsg. requestMSg goes true before a request and false after it returns, so a
 * loading indicator can follow it. The two fetch methods toggle requestMSg only when isShow is
 * true, and they post refreshFinish from both of their trailing callbacks.
 */
package com.jalriria.driver.mine.model

import androidx.lifecycle.MutableLiveData
import com.jalriria.components.base.view.BaseViewModel
import com.jalriria.driver.mine.model.entity.AccountInfoResult
import com.jalriria.driver.mine.model.entity.BankCardInfoResult
import com.jalriria.driver.mine.repository.BankCardRepository

class ViewModelBankCard : BaseViewModel() {

    val tipMsg: MutableLiveData<String> = MutableLiveData<String>()
    /**
     * Loading flag that is true while a request is in flight and set back to false once it returns
     * or fails.
     */
    val requestMSg: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val verificationCode: MutableLiveData<String> = MutableLiveData<String>()
    /**
     * Only ever posted as true, after getVerifyCode gets code 0; a failed send changes only
     * tipMsg.
     */
    val verificationCodeSuccess: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    val refreshFinish: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val accountInfoData: MutableLiveData<AccountInfoResult> = MutableLiveData<AccountInfoResult>()
    val bankCardData: MutableLiveData<BankCardInfoResult> = MutableLiveData<BankCardInfoResult>()
    /**
     * Bind and unbind both post true here, so this value alone does not tell an observer which
     * action succeeded.
     */
    val bindOrUnbindCardData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * get验证码
     *
     * @param phoneNumber 手机号
     */
    fun getVerifyCode(phoneNumber: String) {
        launch({
            val result =  BankCardRepository.INSTANCE.getVerifyCode(phoneNumber)
            when (result.code) {
                0 ->{
                    tipMsg.postValue("验证码已发送")
                    verificationCodeSuccess.postValue(true)
                }
                else -> {
                    tipMsg.postValue(result.msg)
                }
            }
        })
    }

    /**
     * 绑定银行卡
     */
    fun saveCardInfo(cardNumberStr: String, cardTypeStr: String, etPhoneStr: String) {
        launch({
            requestMSg.postValue(true)
            val result = BankCardRepository.INSTANCE.saveCardInfo(cardNumberStr, cardTypeStr, etPhoneStr)
            // Reset right after the call returns and before the code is checked, so loading clears
            // on both success and server error; onFailure clears it when the call itself fails.
            requestMSg.postValue(false)
            when (result.code) {
                0 ->
                {
                    bindOrUnbindCardData.postValue(true)
                    tipMsg.postValue("绑定成功")
                }
                else -> tipMsg.postValue(result.msg)
            }
        }, onFailure = {
                requestMSg.postValue(false)
            })
    }

    /**
     * 解绑银行卡
     */

    fun unbindCard(card: String, phone: String, etCodeStr: String) {
        launch({
            requestMSg.postValue(true)
            val result = BankCardRepository.INSTANCE.unbindCard(card, phone, etCodeStr)
            // Cleared at the same point as in saveCardInfo, so the indicator stops whether
            // unbinding succeeds or the server rejects it.
            requestMSg.postValue(false)
            when (result.code) {
                0 ->
                {
                    bindOrUnbindCardData.postValue(true)
                    tipMsg.postValue("解绑成功")
                }
                else -> tipMsg.postValue(result.msg)
            }
        }, onFailure = {
                requestMSg.postValue(false)
            })
    }


    /**
     * 获取酬金
     */
    fun getAccountMoney(isShow: Boolean) {
        launch({
            if (isShow) {
                requestMSg.postValue(true)
            }
            val result = BankCardRepository.INSTANCE.getAccountMoney()
            if (isShow) {
                requestMSg.postValue(false)
            }
            val data = result.result
            when {
                // Both conditions are needed: code 0 with a null result falls to else and shows
                // msg instead of posting empty account data.
                result.code == 0 && data != null ->
                    accountInfoData.postValue(data)
                else ->
                    tipMsg.postValue(result.msg)
            }

        }, isShow, {
            // Posted here and again in onFailure, so a refresh indicator stops whether the request
            // succeeded or failed.
            refreshFinish.postValue(true)
        }, onFailure = {
            refreshFinish.postValue(true)
            if (isShow) {
                // Hidden only when isShow is true, matching the guarded show at the start of the
                // block.
                requestMSg.postValue(false)
            }
        })
    }

    /**
     * 获取绑定信息
     */
    fun getBankCardInfo(isShow: Boolean) {
        launch({
            if (isShow) {
                requestMSg.postValue(true)
            }
            val result = BankCardRepository.INSTANCE.getBankCardInfo()
            if (isShow) {
                requestMSg.postValue(false)
            }
            val data = result.result
            when {
                result.code == 0 && data != null ->
                    bankCardData.postValue(data)
                else ->
                    tipMsg.postValue(result.msg)
            }

        }, isShow, {
            refreshFinish.postValue(true)
        }, onFailure = {
            refreshFinish.postValue(true)
            if (isShow) {
                requestMSg.postValue(false)
            }
        })
    }
}
