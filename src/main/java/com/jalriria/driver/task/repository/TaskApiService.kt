/*
 * Declares the Retrofit endpoints for the pickup task screens. Each call is a suspend POST to the
 * same capacity-center gateway path, and the api query parameter picks the operation. The caller's
 * free-form map is sent as the request body, and the payload comes back wrapped in BaseResult.
 * These methods must be called from a coroutine, and the caller's map supplies every request key.
 */
package com.jalriria.driver.task.repository

import com.jalriria.components.base.view.BaseResult
import com.jalriria.driver.mine.model.entity.MineOrderResult
import com.jalriria.driver.mine.model.entity.OrderDetailResult
import com.jalriria.driver.task.model.entity.ExceptionTypeResult
import com.jalriria.driver.task.model.entity.PickUpTaskResult
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * upOperation and saveBarcode post to the same appOperation api, and both detail calls decode into
 * OrderDetailResult, so the only difference between them is the map each caller builds.
 */
interface TaskApiService {

    /**
     * 获取待取货任务
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.appService.getOrderList")
    suspend fun getTaskOrder(
        @Body params: Map<String, Any?>,
    ): BaseResult<MineOrderResult>

    /**
     * 获取待取货任务详情
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.appService.getOrderDetail")
    suspend fun getTaskOrderDetail(
        @Body params: Map<String, Any?>,
    ): BaseResult<OrderDetailResult>

    /**
     * 异常类型搜索
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.dicService.getDicType")
    suspend fun getExceptionType(
        @Body params: Map<String, Any?>,
    ): BaseResult<MutableList<ExceptionTypeResult>>

    /**
     * 异常上报
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.appService.abnormal")
    suspend fun upException(
        @Body params: Map<String, Any?>,
    ): BaseResult<Any>

    /**
     * 操作
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.appService.appOperation")
    suspend fun upOperation(
        @Body params: Map<String, Any?>,
    ): BaseResult<Any>


    /**
     * 获取取货任务列表
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.appService.getOrderListRedo")
    suspend fun getTaskOrderList(
        @Body params: Map<String, Any?>,
    ): BaseResult<PickUpTaskResult>

    /**
     * 获取取货任务详情
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.appService.getOrderDetailRedo")
    suspend fun getTaskOrderListDetail(
        @Body params: Map<String, Any?>,
    ): BaseResult<OrderDetailResult>

    /**
     * barCode
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.appService.appOperation")
    suspend fun saveBarcode(
        @Body params: Map<String, Any?>,
    ): BaseResult<Any>
}
