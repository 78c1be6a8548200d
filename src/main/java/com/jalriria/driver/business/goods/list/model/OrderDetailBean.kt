/*
 * Holds one waybill for the driver side as a serializable set of mutable, nullable fields with
 * defaults: identifiers, cargo count, weight and volume, sender and receiver addresses with string
 * coordinates, contacts, status code, price and pickup deadline. The details list holds more
 * instances of the same type, so one bean can carry its own pickup lines. There is no logic here;
 * callers read and set the fields directly.
 */
package com.jalriria.driver.business.goods.list.model

import java.io.Serializable

/**
 * Every parameter has a default, so the class can be built with no arguments. Equality and hashing
 * cover all fields, including details and the expand flags, so toggling pickExpand makes two
 * otherwise equal beans unequal.
 */
data class OrderDetailBean (
    /** 运单ID  */
    var id: String? = "",//运单/物流单/订单ID
    /** 件数  */
    var count: Int? = 0,
    /** 重量  */
    var weight: Double? = 0.0,
    /** 体积  */
    var vloume: Double? = 0.0,
    /** 备注  */
    var remark: String? = "",
    /** 收货人  */
    var people: String? = "",
    /** 联系电话  */
    var phone: String? = "",
    /** 运单ID  */
    var waybillId: String? = "", //物流单ID
    /** 运单编号  */
    var waybillCode: String? = "",//物流单号
    /** 运单操作状态：1-提货中、2-到达始发地、3-自提中、4-集结、5-发车、6-到达目的地、7-卸货中、8-待上传回执 */
    var appOperaStatus: Int? = -1,
    var senderProvince: String? = "",
    var senderCity: String? = "",
    var senderDistrict: String? = "",
    var senderAddress: String? = "",
    var senderLongitude: String? = "",
    var senderLatitude: String? = "",
    var receiverProvince: String? = "",
    var receiverCity: String? = "",
    var receiverDistrict: String? = "",
    var receiverAddress: String? = "",
    var receiverLongitude: String? = "",
    var receiverLatitude: String? = "",
    var type: String? = "",
    var senderPhone: String? = "", //发货人联系电话
    var receiverPhone: String? = "",//收货人联系电话
    var pickUpDate: Long? = 0,//赋值后等于前端提货超时事件戳、或者公众货源的过期时间
    var money: Double? = 0.0, //赋值后等于前端提货价格
    var details: MutableList<OrderDetailBean>? = ArrayList(),//提货明细
    var pickExpand: Boolean? = false,
    var dischargeExpand: Boolean? = false,
    var ifReceipt: Boolean? = false,//true 有回单 false无回单
    var isTm: Int? = 0,//是否是同城 0 否 1是
    var isTu: Int? = 0,//是否是联合体运输 0 否 1是
    var senderContacts: String? = "", //发货人
    var receiverContacts: String? = "", //收货人
    var detailId: String? = "",
    var pickUpCost: Double? = 0.0, //提货费用
    var driverUnloadMethod: Int? = 0 //全部卸货方式 0 ： 全部卸货  1：不卸货
) : Serializable
