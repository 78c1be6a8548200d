/*
 * Holds one abnormal-goods record as a mutable, serializable value: counts, weight, volume and
 * money as numbers, sender and receiver locations with coordinates kept as strings, and pick-up
 * and update times as Long values. Only status is non-nullable.
 */
package com.jalriria.driver.business.goods.abnormal.model

import java.io.Serializable

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor.
 * The generated equals, hashCode and copy cover all these var properties, so changing any one of
 * them changes equality and the hash code.
 */
data class AbnormalDetailBean(
    var id: String? = "",
    var count: Int? = 0,
    var weight: Double? = 0.0,
    var vloume: Double? = 0.0,

    //备注
    var remark: String? = "",

    //联系人
    var people: String? = "",
    //联系电话
    var phone: String? = "",

    var waybillId: String? = "",

    var waybillCode: String? = "",
    /**
    应用操作状态 判断货物状态
    -1、未关联
     */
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


    //货物详情
    //    类型
    var type: String? = "",
    var senderPhone: String? = "",
    var receiverPhone: String? = "",
    var pickUpDate: Long? = 0,
    var money: Double? = 0.0,
    var updateTime: Long? = 0,


    /**
     * 异常包裹状态
     */
    var status :String = ""
) : Serializable
