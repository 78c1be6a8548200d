/*
 * Holds one order's fields; every property has a default, so it builds with no arguments, and the
 * last four may be null.
 */
package com.jalriria.driver.business.goods.list.model

data class OnlineOrderResult(
        var id: String = "",
        var type: String = "",
        var flag: Boolean = false,
        var appOperaStatus: Int = 0,
        var interval: Long = 0,
        val isEnableContract: Int? = 0,
        val contractPDFUrl: String? = "",
        val plateNumber: String? = "",
        var carId: Int? =0
)
