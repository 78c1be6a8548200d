package com.jalriria.driver.task.model.entity

/**
 * @className  PickUpTaskBean
 *
 * @desc 提货任务
 */
data class PickUpTaskBean(
    /**
     * 任务单号
     */
    var code: String = "",

    /**
     * 多少件数
     */
    var count: Int = 0,

    /**
     * 多少吨
     */
    var weight: Double = 0.0,

    /**
     * 多少方
     */
    var volume: Double = 0.0,

    /**
     * 备注
     */
    var remark: String = "",

    /**
     * 公司/菜鸟仓
     */
    var companyAddress: String = "",

    /**
     * 地点
     */
    var localtion: String = "",

    /**
     * 操作状态 0 待操作，1 正在进行中，2 操作完成
     */
    var appOperaStatus: Int = -1,

    var id: String = "",

    var type: String = "",

    var details: MutableList<PickUpTaskDetailBean> = mutableListOf()
)
