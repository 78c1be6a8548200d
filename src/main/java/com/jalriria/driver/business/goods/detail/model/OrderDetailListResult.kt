/*
 * Holds one order detail entry, covering addresses, location, cargo size, contact, status and
 * selection. Every property has a default, so it can be built with no arguments, and every
 * property is a mutable var.
 */
package com.jalriria.driver.business.goods.detail.model

/**
 * Data-class equality and hashCode use every property, including isSelected and markerResId, so
 * toggling selection makes two otherwise equal entries unequal.
 */
data class OrderDetailListResult(
    var orderType: Int = 0,
    var address: String? = "",
    var senderAddress: String? = "",
    var receiverAddress: String? = "",
    var area: String? = "",
    var latitude: String = "0.0",
    var longitude: String = "0.0",
    var count: Int = 0,
    var weight: Double = 0.0,
    var volume: Double = 0.0,
    var contact: String = "",
    var phone: String = "",
    var remark: String = "",
    var appOperaStatus: Int = 0,
    var orderCode: String = "",
    var money: Double= 0.0,
    var detailId: String = "",
    var type: String = "",
    var waybillId: String = "",
    var waybillCode: String = "",
    var id: String = "",
    var pickUpDate: Long? = 0L,
    var ifReceipt: Boolean = false,

    var isTm: Int = 0,
    var isTu: Int = 0,
    var markerResId: Int = 0,
    var pickIndex: Int = 0,
    var unloadIndex: Int = 0,
    var isSelected: Boolean = false,
    var receiver: String? = "",
)
