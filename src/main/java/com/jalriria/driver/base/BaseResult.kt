package com.jalriria.driver.base

/**
 * 用于指定后台返回字段
 */
data class BaseResult<T>(
    var code: Int? = -1,
    var msg: String? = "",
    var result: T? = null
)
