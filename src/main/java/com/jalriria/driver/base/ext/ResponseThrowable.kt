/*
 * Exception holding a numeric code and a message, built from a BaseResult, an Error entry or raw
 * values. Each constructor passes the cause to Exception and also keeps it in exception.
 */
package com.jalriria.driver.base.ext

import com.jalriria.driver.base.BaseResult

class ResponseThrowable : Exception {
    var code: Int = -1
    var msg: String = ""
    var exception: Throwable? = null

    constructor(result: BaseResult<*>, e: Throwable? = null) : super(e) {
        this.code = result.code ?: -1//异常情况code和msg有可能为空
        this.msg = result.msg ?: ""
        this.exception = e
    }

    constructor(error: Error, e: Throwable? = null) : super(e) {
        this.code = error.code
        this.msg = error.msg
        this.exception = e
    }

    /**
     * Called with no arguments, this gives code -1 and an empty msg.
     */
    constructor(code: Int = -1, msg: String = "", e: Throwable? = null) : super(e) {
        this.code = code
        this.msg = msg
        this.exception = e
    }
}
