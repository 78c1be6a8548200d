/*
 * Mutable holder for an order event's ID, type, location-upload flag, node status and interval,
 * with each field defaulted.
 */
package com.jalriria.driver.goods.model.entity

data class OnlineOrderResult(

    //唯一ID
    var id: String = "",
    //事件
    var type: String = "",
    //上传地理位置标识
    var flag: Boolean = false,
    //节点类型
    var appOperaStatus: Int = 0,
    //间隔
    var interval: Long = 0

)
