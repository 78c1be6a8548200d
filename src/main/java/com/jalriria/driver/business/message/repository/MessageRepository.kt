package com.jalriria.driver.business.message.repository

import com.jalriria.driver.base.BaseResult
import com.jalriria.driver.base.ext.processData
import com.jalriria.driver.base.provider.ApiProvider
import com.jalriria.driver.base.provider.RetrofitProvider
import com.jalriria.driver.business.message.model.entity.MessageResult

class MessageRepository {
    private val messageApiService by lazy {
        RetrofitProvider.instance.getApiService(
            ApiProvider.INSTANCE.baseApiUrl,
            MessageApiService::class.java
        )
    }

    //获取消息列表
    suspend fun getMessageInfo(
        page: Int,
        size: Int = 30
    ): BaseResult<MessageResult> {
        val bean = mutableMapOf(
            "page" to page,
            "size" to size
        )
        val params = mutableMapOf(
            "bean" to bean
        )
        return processData {
            messageApiService.getMessageInfo(params)
        }
    }

    //单条消息已读
    suspend fun readMessage(msgId: String): BaseResult<Any> {
        val params = mutableMapOf(
            "id" to msgId
        )
        return processData {
            messageApiService.readMessage(params)
        }
    }

    //全部消息已读
    suspend fun readAllMessage(): BaseResult<Any> {
        val params = mutableMapOf<String, Any>()
        return processData {
            messageApiService.readAllMessage(params)
        }
    }

    //获取未读数量消息
    suspend fun getMsgCount(): BaseResult<Int> {
        val params = mutableMapOf<String, Any>()
        return processData {
            messageApiService.getMsgCount(params)
        }
    }
}
