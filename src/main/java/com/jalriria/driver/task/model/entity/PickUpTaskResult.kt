package com.jalriria.driver.task.model.entity

/**
 * @className  PickUpTaskResult
 *
 * @desc 提货任务查询结果
 */
data class PickUpTaskResult(
    var total: Int = 0,

    var totalPage: Int = 0,

    var rows: MutableList<PickUpTaskDetailBean> = mutableListOf()
)
