/*
 * Fetches a page of bills from WalletRepository and publishes request progress, the result or an
 * error status code through LiveData fields.
 */
package com.jalriria.driver.business.mine.wallet.model

import androidx.lifecycle.MutableLiveData
import com.jalriria.driver.base.BaseResult
import com.jalriria.driver.base.BaseViewModel
import com.jalriria.driver.business.mine.wallet.repository.WalletRepository

class WalletViewModel : BaseViewModel() {
    private val walletRepository by lazy {
        WalletRepository()
    }
    val tipMsg = MutableLiveData<String>()
    val sendRequest = MutableLiveData<Boolean>()
    val completeRequest = MutableLiveData<Boolean>()
    /**
     * Receives 0 when the response is not a success, 2 for failure code 1002, and 1 for any other
     * failure.
     */
    val showLayoutStatus = MutableLiveData<Int>()

    val getBills = MutableLiveData<BillsResult>()

    fun getBills(page: Int, size: Int = 31, currentYear: String, currentMonth: String) = launch({
        sendRequest.postValue(true)
        val result: BaseResult<BillsResult> = walletRepository.getBills(page, size, currentMonth, currentYear)
        sendRequest.postValue(false)
        // Only code 0 with a non-null result counts as success; any other response falls through
        // to status 0.
        if (result.code == 0 && result.result != null) {
            getBills.postValue(result.result!!)
        } else {
            showLayoutStatus.postValue(0)
        }

    }, onComplete = {
        completeRequest.postValue(true)
    }, onFailure = { _, code ->
        showLayoutStatus.postValue(if (code == 1002) {
            2
        } else {
            1
        })

        sendRequest.postValue(false)
    })
}
