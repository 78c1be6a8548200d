/*
 * Retrofit interface for the goods and order endpoints: order lists, order details, abnormal types
 * and reports, order operations and track uploads. Each method sends its map as the JSON request
 * body in a POST and suspends until the reply is decoded into a BaseResult of the declared type.
 * Several methods post to the same path and query string, for example the getOrderListRedo,
 * getOrderList, getOrderDetail and appOperation ones. Between those methods only the Kotlin name,
 * the body map built by the caller and the result type they decode into differ. As suspend
 * functions with a plain result type, a non-2xx HTTP reply reaches the caller as a thrown
 * exception rather than as a value.
 */
package com.jalriria.driver.business.goods.repository

import com.jalriria.driver.base.BaseResult
import com.jalriria.driver.business.goods.abnormal.model.AbnormalOrderResult
import com.jalriria.driver.business.goods.abnormal.model.AbnormalTypeResult
import com.jalriria.driver.business.goods.list.model.GoodsOrderListResult
import com.jalriria.driver.business.goods.list.model.GoodsOrderResult
import com.jalriria.driver.business.goods.list.model.OnlineOrderResult
import com.jalriria.driver.business.goods.list.model.OrderDetailBean
import com.jalriria.driver.business.goods.list.model.OrderResult

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Kotlin would otherwise put wildcard types such as "? extends" into the Java generic signatures
 * of these Map and List types. Retrofit reads those signatures by reflection and rejects parameter
 * and return types that contain wildcards.
 */
@JvmSuppressWildcards
interface GoodsApiService {
    /**
     * 异常类型
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.dicService.getDicType")
    suspend fun getAbnormalType(@Body params: Map<String, Any?>): BaseResult<List<AbnormalTypeResult>>

    /**
     * 已完成订单详情
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.appService.getOrderListRedoTransNew")
    suspend fun getCompletedDetail(@Body params: Map<String, Any?>): BaseResult<Map<String, List<OrderDetailBean>>>
    /**
     * 已完成列表
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.appService.getOrderList")
    suspend fun getCompletedOrder(@Body params: Map<String, Any?>): BaseResult<GoodsOrderResult>

    /**
     * TMS已完成订单列表
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.appService.getOrderListRedo")
    suspend fun getTmsCompletedOrder(@Body params: Map<String, Any?>): BaseResult<GoodsOrderListResult>

    /**
     * 异常订单
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.appService.getOrderListRedo")
    suspend fun getAbnormalOrder(@Body params: Map<String, Any?>): BaseResult<AbnormalOrderResult>

    /**
     * 异常上报
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.appService.abnormal")
    suspend fun reportAbnormal(@Body params: Map<String, Any?>): BaseResult<Any>

    /**
     * 待接单列表
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.appService.getOrderListRedo")
    suspend fun getUnReceiveOrder(@Body params: Map<String, Any?>): BaseResult<GoodsOrderListResult>

    /**
     * 待接单列表
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.appService.getOrderListRedoTrans")
    suspend fun getOnlineOrder(@Body params: Map<String, Any?>): BaseResult<List<OnlineOrderResult>>

    /**
     * 代收货列表
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.appService.getOrderList")
    suspend fun getWaitReceiveOrder(@Body params: Map<String, Any?>): BaseResult<GoodsOrderResult>

    /**
     * 已收货的订单
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.appService.getOrderList")
    suspend fun getReceivedOrder(@Body params: Map<String, Any?>): BaseResult<GoodsOrderResult>

    /**
     * 已收货的订单
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.appService.getOrderListRedoTransNew")
    suspend fun getReceivedNewOrder(@Body params: Map<String, Any?>): BaseResult<Map<String, List<OrderDetailBean>>>

    /**
     * 待上传服务站订单 (已收货状态)
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.appService.getOrderDetail")
    suspend fun getOrderDetail(@Body params: Map<String, Any?>): BaseResult<OrderResult>

    /**
     * 运单号查询
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.appService.getOrderDetail")
    suspend fun getWaybillDetail(@Body params: Map<String, Any?>): BaseResult<OrderResult>

    /**
     * 执行任务（发车、到站、上传照片）
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.appService.appOperation")
    suspend fun upOperation(@Body params: Map<String, Any?>): BaseResult<Any>

    /**
     * 订单收货
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.appService.appOperation")
    suspend fun saveOrder(@Body params: Map<String, Any?>): BaseResult<Any>

    /**
     * 录入条码
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.appService.appOperation")
    suspend fun saveBarcode(@Body params: Map<String, Any?>): BaseResult<Any>

    /**
     * 保存轨迹(二段)
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.appService.traceUpdate")
    suspend fun uploadTrack(@Body params: Map<String, Any?>): BaseResult<Any>

    /**
     * 获取所有任务详情
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.appService.getOrderListRedoTransNew")
    suspend fun getTaskDetail(@Body params: Map<String, Any?>): BaseResult<Map<String,List<OrderDetailBean>>>


}
