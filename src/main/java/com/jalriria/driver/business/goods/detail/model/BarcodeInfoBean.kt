/*
 * Pairs a goods code with its count, and both have defaults.
 */
package com.jalriria.driver.business.goods.detail.model

data class BarcodeInfoBean(
    var goodsCode: String = "",
    var goodsCount: Int = 0
)
