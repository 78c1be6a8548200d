/*
 * Holds the details of one goods order in a single data class: item count, weight and volume,
 * receiver contact, waybill identifiers, app status, sender and receiver addresses with
 * coordinates kept as strings, order type, phones, pickup time and amount. Every property is
 * mutable and has a default, so an instance can be built empty and filled field by field.
 */
package com.jalriria.driver.goods.model.entity

/**
 * Defaults mark unset values as empty strings, zeros, or -1 for appOperaStatus. pickUpDate is the
 * only nullable property, yet it defaults to 0, so an absent pickup time may show up as either
 * null or 0. Being a data class, equals, hashCode, copy and toString cover all 27 constructor
 * properties.
 */
data class OrderDetailBean(
    var id: String = "",                            // 货品ID
    var count: Int = 0,                             // 货品数量
    var weight: Double = 0.0,                       // 货品重量
    var vloume: Double = 0.0,                       // 货品体积
    var remark: String = "",                       // 备注
    var people: String = "",                       // 收货人姓名
    var phone: String = "",                         // 收货人手机号
    var waybillId: String = "",                     // 运单ID
    var waybillCode: String = "",                   // 运单编号
    var appOperaStatus: Int = -1,                     // APP状态
    var senderProvince: String = "",                    //   发货人省份
    var senderCity: String = "",                        //    发货人城市
    var senderDistrict: String = "",                    //     发货人区县
    var senderAddress: String = "",                     //   发货人地址
    var senderLongitude: String = "",                   //  发货人经度
    var senderLatitude: String = "",                    //   发货人纬度
    var receiverProvince: String = "",                  //   收货人省份
    var receiverCity: String = "",                      //    收货人城市
    var receiverDistrict: String = "",                  //       收货人区县
    var receiverAddress: String = "",                   //    收货人地址
    var receiverLongitude: String = "",                  //  收货人经度
    var receiverLatitude: String = "",                  //   收货人纬度
    var type: String = "",                             // 订单类型
    var senderPhone: String = "",                             // 发货人电话
    var receiverPhone: String = "",                            // 收货人电话
    var pickUpDate: Long? = 0,                    // 提货时间
    var money: Double = 0.0                             //    金额
)
