/*
 * Mutable holder pairing a goods code with a quantity and a scan count, defaulting to an empty
 * code and zero counts.
 */
package com.jalriria.driver.task.model.entity

data class GoodsCodeBean(
    /**
     * 物流码
     */
    var goodsCode: String = "",
    var quantity: Int = 0,
    var scanCount: Int = 0
)
