/*
 * One waybill option with its addresses and the count, weight and volume to pick up; isChoose
 * marks the selected row.
 */
package com.jalriria.driver.business.goods.detail.model

import java.io.Serializable

data class ChooseWaybillResult(
    var waybillCode: String = "", //运单号
    var pickAddress: String = "", //取件地址
    var unloadAddress: String = "", //卸货地址
    var count: Int = 0, //取件件数
    var weight: Double = 0.00, //取件重量
    var volume: Double = 0.00, //取件体积
    var isChoose: Boolean = false
) : Serializable
