package com.jalriria.driver.business.goods.model

import com.jalriria.driver.business.goods.list.model.OnlineOrderResult
import kotlinx.coroutines.CoroutineScope

/**
 * 闭包封装：保存点位
 */
internal class SaveTrackAction(
    private val order: OnlineOrderResult,
    private val tempLocation: List<Map<String, Any?>>,
    private val model: GoodsViewModel,
) : suspend (CoroutineScope) -> Unit {
    
    /**
     * Sends one order entry (id, type) with the buffered points; plate number and car id come from
     * the constructor's order.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val orderEntry = mutableMapOf<String, Any?>(
            "id" to order.id,
            "type" to order.type,
        )
        // This local list shadows the order property, so the constructor's order is reached as
        // this.order below.
        val order = mutableListOf<Map<String, Any?>>()
        order.add(orderEntry)
        
        val params = mutableMapOf(
            "order" to order,
            "location" to tempLocation,
            "plateNumber" to this.order.plateNumber,
            "carId" to this.order.carId
        )
        // Drops the sent points from the shared list before the upload call, so a later save does
        // not pick them up again. A failed call puts them back in front, to go with the next save.
        model.locationList.removeAll { it in tempLocation }
        try {
            model.goodsRepository.uploadTrack(params)
        } catch (e: Exception) {
            @Suppress("UNCHECKED_CAST")
            model.locationList.addAll(0, tempLocation as List<MutableMap<String, Any>>)
            throw e
        }
    }
}
