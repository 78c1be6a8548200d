package com.jalriria.driver.business.message.model.entity

/**
 * @description 消息实体
 */
data class MessageInfoBean(
    val id: String? = "",
    val remark: String? = "",
    val orderCode: String? = "",
    val created: Long? = 0L,
    var isRead: Int? = 0,
)
