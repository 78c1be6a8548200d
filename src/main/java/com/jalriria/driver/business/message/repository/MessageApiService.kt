package com.jalriria.driver.business.message.repository

import com.jalriria.driver.base.BaseResult
import com.jalriria.driver.business.message.model.entity.MessageResult
import retrofit2.http.Body
import retrofit2.http.POST

interface MessageApiService {
    //消息
    @POST("edi/capacitycenter/in?api=capacitycenter.MessageService.getPageList")
    suspend fun getMessageInfo(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResult<MessageResult>

    //单条已读
    @POST("edi/capacitycenter/in?api=capacitycenter.MessageService.setReadAll")
    suspend fun readMessage(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResult<Any>

    //全部已读
    @POST("edi/capacitycenter/in?api=capacitycenter.MessageService.setReadAll")
    suspend fun readAllMessage(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResult<Any>

    //消息数量
    @POST("edi/capacitycenter/in?api=capacitycenter.MessageService.selectCount")
    suspend fun getMsgCount(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResult<Int>
}
