/*
 * Type entry for reporting abnormal waybills; default values allow construction with no arguments.
 */
package com.jalriria.driver.business.goods.abnormal.model

/**
 * 异常类型字典项：name 为选择器显示的文字，code 为上报时提交的类型
 */
data class AbnormalTypeResult(
    var code: String = "",
    var name: String = ""
) {
    override fun toString(): String = name
}
