package com.jalriria.driver.business.goods.list.model

import java.io.Serializable

/**
 * 订单（货源大厅、已完成、订单详情）：details 为其下的运单
 */
data class OrderResult(
    var id: String? = "",
    /** 订单号 */
    var code: String? = "",
    var type: String? = "",
    var remark: String? = "",
    var count: Int? = 0,
    var weight: Double? = 0.0,
    var volume: Double? = 0.0,
    var money: Double? = 0.0,
    var companyAddress: String? = "",
    var area: String? = "",
    /** "经度,纬度"; null when unknown, which readers take as "0.0,0.0" */
    var location: String? = null,
    var contact: String = "",
    var phone: String = "",
    var createTime: Long? = 0,
    var details: MutableList<OrderDetailBean>? = null,
    var detailsSize: Int? = 0,
    var appOperaStatus: Int? = 0,
    var driverUnloadMethod: Int? = 0,
    var orderType: Int? = 0,
    var latitude: String? = "",
    var longitude: String? = "",
    var pickExpand: Boolean? = false,
    var dischargeExpand: Boolean? = false
) : Serializable
