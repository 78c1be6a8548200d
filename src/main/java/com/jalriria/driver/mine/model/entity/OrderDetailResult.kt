/*
 * Holds one order's detail together with its list of waybills. Every field is mutable and has a
 * default, and details may be null rather than empty.
 */
package com.jalriria.driver.mine.model.entity

/**
 * 订单详情：短驳单或分派单，details 为其下的托运单
 */
data class OrderDetailResult(
    var code: String = "",//单号
    var type: String = "",//1、3 提货，2、4、5 卸货
    var companyAddress: String = "",
    var location: String? = "",//"经度,纬度"
    var count: Int = 0,
    var weight: Double = 0.0,
    var volume: Double = 0.0,
    var money: Double = 0.0,
    var releaseMethod: String = "",//1 指派，其它 抢单
    var remark: String? = "",
    var details: MutableList<DetailsBean>? = null
) {
    /**
     * Sender and receiver positions are Double pairs that default to 0.0; if such a pair is passed
     * to MapUtil as a start point, hasStart treats it as no start.
     */
    data class DetailsBean(
        var waybillCode: String = "",//托运单号
        var count: Int = 0,
        var weight: Double = 0.0,
        var vloume: Double = 0.0,//体积
        var remark: String? = "",
        var money: Double = 0.0,
        var location: String? = "",//"经度,纬度"
        var senderContacts: String = "",
        var senderPhone: String = "",
        var senderProvince: String = "",
        var senderCity: String = "",
        var senderDistrict: String = "",
        var senderAddress: String = "",
        var senderLongitude: Double = 0.0,
        var senderLatitude: Double = 0.0,
        var receiverContacts: String = "",
        var receiverPhone: String = "",
        var receiverProvince: String = "",
        var receiverCity: String = "",
        var receiverDistrict: String = "",
        var receiverAddress: String = "",
        var receiverLongitude: Double = 0.0,
        var receiverLatitude: Double = 0.0
    )
}
