package com.jalriria.driver.task.model.entity

/**
 * @className  BarcodeInfoBean
 */
data class BarcodeInfoBean(
    /**
     * 物流码
     */
    var goodsCode: String = "",
    var goodsCount: Int = 0
)
