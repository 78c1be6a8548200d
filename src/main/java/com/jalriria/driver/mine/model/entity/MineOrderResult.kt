/*
 * Holds a page of order rows with mutable fields; each row may carry details entries with their
 * own address, coordinates and phone.
 */
package com.jalriria.driver.mine.model.entity

/**
 * 我的订单、待办任务（分页）
 */
data class MineOrderResult(
    var rows: MutableList<RowsBean> = mutableListOf()
) {
    /**
     * type and appOperaStatus stay raw codes, and location is one string that must be split on the
     * comma before use.
     */
    data class RowsBean(
        var id: String = "",
        var code: String = "",//单号
        var type: String = "",//1 短驳提货 2 运单分派 3 短驳派车 4 配载分单
        var remark: String? = "",
        var count: Int = 0,
        var weight: Double = 0.0,
        var volume: Double = 0.0,
        var companyAddress: String = "",
        var location: String = "",//"经度,纬度"
        var appOperaStatus: Int = 0,//1 到达提货点 … 5 签收完成
        var details: MutableList<DetailsBean>? = null
    )

    data class DetailsBean(
        var address: String? = "",
        var location: String? = "",//"经度,纬度"
        var phone: String = ""
    )
}
