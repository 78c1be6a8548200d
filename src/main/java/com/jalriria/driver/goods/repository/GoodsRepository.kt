/*
 * Wraps GoodsApiService so callers pass plain arguments. Most request methods put their fields in
 * an inner bean map, place it under "bean" beside the current User.token, and return the call
 * through processData. uploadTrack instead sends a map built by the caller, switching to
 * Dispatchers.IO itself rather than using processData. All calls share one instance and one
 * service.
 */
package com.jalriria.driver.goods.repository

import com.jalriria.components.base.http.ApiFactory
import com.jalriria.components.base.http.ext.processData
import com.jalriria.components.base.view.BaseResult
import com.jalriria.driver.goods.model.entity.GoodsOrderResult
import com.jalriria.driver.goods.model.entity.OnlineOrderResult
import com.jalriria.driver.intercept.BaseRepository
import com.jalriria.driver.login.model.entity.User
import com.jalriria.driver.mine.model.entity.OrderDetailResult
import com.jalriria.driver.net.HostUrlConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The private constructor leaves INSTANCE as the only object.
 */
class GoodsRepository private constructor() : BaseRepository() {

    companion object {
        val INSTANCE = GoodsRepository()
    }

    /**
     * Built once when INSTANCE is created, so the base URL is read at that moment only.
     */
    private val api =
        ApiFactory.instance.createService(HostUrlConfig.getBaseUrl(), GoodsApiService::class.java)

    suspend fun getGoodsOrder(page: Int, size: Int): BaseResult<GoodsOrderResult> {
        val bean = hashMapOf<String, Any?>()
        // The list request always sends type "1"; page and size go through unchanged.
        bean["type"] = "1"
        bean["page"] = page
        bean["size"] = size

        val params = hashMapOf<String, Any?>()
        // toString() turns a null token into the text "null" instead of leaving the key out.
        params["token"] = User.token.toString()
        params["bean"] = bean

        return processData { api.getGoodsOrder(params) }
    }

    suspend fun getGoodsOrderDetail(id: String, type: String): BaseResult<OrderDetailResult> {
        val bean = hashMapOf<String, Any?>()
        bean["type"] = type
        bean["id"] = id

        val params = hashMapOf<String, Any?>()
        params["token"] = User.token.toString()
        params["bean"] = bean

        return processData { api.getGoodsOrderDetail(params) }
    }

    suspend fun upOperation(id: String, type: String, operationType: String): BaseResult<Any?> {
        val bean = hashMapOf<String, Any?>()
        bean["type"] = type
        bean["id"] = id
        bean["operationType"] = operationType

        val params = hashMapOf<String, Any?>()
        params["token"] = User.token.toString()
        params["bean"] = bean

        return processData { api.upOperation(params) }
    }

    /**
     * The cast never fails at runtime, because Map and MutableMap are the same JVM type; the
     * caller's own map becomes the body.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun uploadTrack(params: Map<String, Any>): BaseResult<Any?> {
        return withContext(Dispatchers.IO) { api.uploadTrack(params as MutableMap<String, Any?>) }
    }



    /**
     * Sends the token alone, with no bean map.
     */
    suspend fun getOnlineOrder(): BaseResult<MutableList<OnlineOrderResult>?> {
        val params = hashMapOf<String, Any?>()
        params["token"] = User.token.toString()
        return processData { api.getOnlineOrder(params) }
    }


}
