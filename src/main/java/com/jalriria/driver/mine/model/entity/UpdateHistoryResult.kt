/*
 * Holds the version-history rows; every row field is a nullable String that defaults to empty.
 */
package com.jalriria.driver.mine.model.entity

/**
 * 更新历史：rows 为各版本的更新说明
 */
data class UpdateHistoryResult(
    var rows: MutableList<RowsBean> = mutableListOf()
) {
    data class RowsBean(
        var launchDate: String? = "",//发布日期
        var versionNo: String? = "",//版本号
        var content: String? = ""//更新内容（HTML）
    )
}
