/*
 * Response envelope holding a code, a message and a typed nullable result.
 */
package com.jalriria.components.base.view

data class BaseResult<T> (
    var code: Int = -1,
    var msg: String = "",
    var result: T? = null,

)
