/*
 * Lists the error kinds used when wrapping failures. Each one pairs a numeric code with a message
 * read from string resources through ResStringProvider.
 */
package com.jalriria.driver.base.ext

import com.jalriria.driver.base.R
import com.jalriria.driver.base.provider.ResStringProvider

/**
 * 错误信息枚举
 */
enum class Error (val code: Int, val msg: String) {

    UNKNOWN(1000, ResStringProvider.instance.getResString(R.string.base_msg_unknown_error)),
    PARSE_ERROR(1001, ResStringProvider.instance.getResString(R.string.base_msg_parse_error)),
    NETWORK_ERROR(1002, ResStringProvider.instance.getResString(R.string.base_msg_network_error)),
    /**
     * The HTTP, SSL and timeout entries reuse code 1002 from NETWORK_ERROR, so only msg tells
     * these four apart.
     */
    HTTP_ERROR(1002, ResStringProvider.instance.getResString(R.string.base_msg_http_error)),
    SSL_ERROR(1002, ResStringProvider.instance.getResString(R.string.base_msg_ssl_error)),
    TIMEOUT_ERROR(1002, ResStringProvider.instance.getResString(R.string.base_msg_timeout_error)),
    CANCEL_ERROR(1006, ResStringProvider.instance.getResString(R.string.base_msg_coroutine_cancel_error))
    ;
}
