/*
 * Wraps the list of release-log entries, which is null when absent.
 */
package com.jalriria.driver.business.mine.tools.setting.model

data class UpgradeLogResult(
    val rows: List<RowsBean>? = null
)
