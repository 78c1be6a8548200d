/*
 * One release-log entry: launch date, version number and HTML content, each nullable and empty by
 * default.
 */
package com.jalriria.driver.business.mine.tools.setting.model

data class RowsBean(
    val launchDate: String? = "",
    val versionNo: String? = "",
    val content: String? = ""
)
