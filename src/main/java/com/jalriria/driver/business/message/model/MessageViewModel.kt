/*
 * Loads the message list and marks messages as read, publishing each outcome through LiveData for
 * a view to observe. Each method runs a MessageRepository call inside BaseViewModel's launch and
 * posts results with postValue, which may be called off the main thread. Loading posts rows to
 * getMessageInfo or a status number to showLayoutStatus, then completeRequest from onComplete.
 */
package com.jalriria.driver.business.message.model

import androidx.lifecycle.MutableLiveData
import com.jalriria.driver.base.BaseViewModel
import com.jalriria.driver.business.message.model.entity.MessageInfoBean
import com.jalriria.driver.business.message.repository.MessageRepository

/**
 * description: 消息中心ViewModel
 */
class MessageViewModel : BaseViewModel() {

    /**
     * Created on first use, then shared by all three requests.
     */
    private val messageRepository: MessageRepository by lazy { MessageRepository() }

    val tipMsg = MutableLiveData<String>()
    val sendRequest = MutableLiveData<Boolean>()
    val completeRequest = MutableLiveData<Boolean>()
    /**
     * Receives 0 when a code-0 response has no rows or the code is nonzero, 2 when onFailure gets
     * code 1002, and 1 for other failures.
     */
    val showLayoutStatus = MutableLiveData<Int>()
    val getMessageInfo = MutableLiveData<List<MessageInfoBean>>()
    val readMessage = MutableLiveData<Boolean>()
    val readAllMessage = MutableLiveData<Boolean>()

    /**
     * 获取消息列表
     */
    fun getMessageInfo(page: Int, size: Int, isShow: Boolean) {
        launch({
            if (isShow) {
                sendRequest.postValue(true)
            }
            val result = messageRepository.getMessageInfo(page)
            // Cleared before the rows are checked, so the early return on empty rows still leaves
            // it false.
            if (isShow) {
                sendRequest.postValue(false)
            }
            if (result.code == 0 && result.result != null) {
                val rows = result.result?.rows
                if (rows.isNullOrEmpty()) {
                    showLayoutStatus.postValue(0)
                    return@launch
                }
                getMessageInfo.postValue(rows)
            } else {
                showLayoutStatus.postValue(0)
            }
        }, onFailure = { _, code ->
            showLayoutStatus.postValue(if (code == 1002) 2 else 1)
            if (isShow) {
                // The reset after the repository call is not reached when that call throws, so it
                // is repeated here.
                sendRequest.postValue(false)
            }
        }, onComplete = {
            completeRequest.postValue(true)
        })
    }

    /**
     * 已读消息
     */
    fun readMessage(msgId: String) {
        launch({
            val result = messageRepository.readMessage(msgId)
            // Nonzero codes post nothing, so observers see only successes.
            if (result.code == 0) {
                readMessage.postValue(true)
            }
        })
    }

    /**
     * 已读全部消息
     */
    fun readAllMessage() {
        launch({
            val result = messageRepository.readAllMessage()
            if (result.code == 0) {
                readAllMessage.postValue(true)
            }
        })
    }
}
