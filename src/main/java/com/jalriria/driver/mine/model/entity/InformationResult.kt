/*
 * Holds one page of messages with mutable fields and lists, so a caller can append rows or change
 * isRead in place.
 */
package com.jalriria.driver.mine.model.entity

/**
 * 消息列表（分页）：totalPage 为总页数
 */
data class InformationResult(
    var totalPage: Int = 0,
    var rows: MutableList<RowsBean> = mutableListOf()
) {
    data class RowsBean(
        var id: String = "",
        var remark: String? = "",//消息标题
        var orderCode: String = "",//订单号
        var created: Long = 0L,//创建时间
        var isRead: Int = 0//0 未读
    )
}
