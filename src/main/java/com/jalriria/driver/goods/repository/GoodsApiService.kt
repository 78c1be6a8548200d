/*
 * Declares Retrofit suspend calls that each POST a map body to the same path, choosing the server
 * operation only through the api query value. Each reply is wrapped in BaseResult.
 */
package com.jalriria.driver.goods.repository

import com.jalriria.components.base.view.BaseResult
import com.jalriria.driver.goods.model.entity.GoodsOrderResult
import com.jalriria.driver.goods.model.entity.OnlineOrderResult
import com.jalriria.driver.mine.model.entity.OrderDetailResult
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Implemented by ApiFactory.createService in GoodsRepository, which builds every map passed here.
 */
interface GoodsApiService {
    @POST("edi/capacitycenter/in?api=capacitycenter.appService.getOrderList")
    suspend fun getGoodsOrder(@Body params: MutableMap<String, Any?>): BaseResult<GoodsOrderResult>

    @POST("edi/capacitycenter/in?api=capacitycenter.appService.getOrderDetail")
    suspend fun getGoodsOrderDetail(@Body params: MutableMap<String, Any?>): BaseResult<OrderDetailResult>

    /**
     * The payload is typed Any?, so callers can read only BaseResult's own fields from the reply.
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.appService.appOperation")
    suspend fun upOperation(@Body params: MutableMap<String, Any?>): BaseResult<Any?>

    @POST("edi/capacitycenter/in?api=capacitycenter.appService.traceUpdate")
    suspend fun uploadTrack(@Body params: MutableMap<String, Any?>): BaseResult<Any?>




    /**
     * The list itself may be null as well as empty, so callers must check both.
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.appService.getOrderListRedoTrans")
    suspend fun getOnlineOrder(@Body params: MutableMap<String, Any?>): BaseResult<MutableList<OnlineOrderResult>?>

}
