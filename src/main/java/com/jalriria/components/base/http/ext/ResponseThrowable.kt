/*
 * Exception that carries an int code and a display msg, built from an Error entry, from raw values
 * or from a BaseResult. Each constructor passes e to Exception as the cause and also keeps it in
 * exception.
 */
package com.jalriria.components.base.http.ext

import com.jalriria.components.base.view.BaseResult

/**
 * Description: 带错误码和提示信息的请求异常
 *
 */
class ResponseThrowable : Exception {

    var code: Int = 0
    var msg: String = ""
    var exception: Throwable? = null

    constructor(error: Error, e: Throwable? = null) : super(e) {
        this.code = error.code
        this.msg = error.msg
        this.exception = e
    }

    constructor(code: Int, msg: String, e: Throwable? = null) : super(e) {
        this.code = code
        this.msg = msg
        this.exception = e
    }


    constructor(result: BaseResult<*>, e: Throwable? = null) : super(e) {
        this.code = result.code
        this.msg = result.msg
        this.exception = e
    }
}
