package com.jalriria.driver.business.message.model.entity

/**
 * @description 消息得到总数据
 */
data class MessageResult(
    val rows: List<MessageInfoBean>? = null,
)
