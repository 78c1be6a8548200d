package com.jalriria.components.base.http.ext

/**
 * Description: 错误码及提示信息
 *
 */
enum class Error(val code: Int, val msg: String) {
    /**
     * 未知错误
     */
    UNKNOWN(1000, "未知错误"),
    /**
     * 解析错误
     */
    PARSE_ERROR(1001, "解析异常"),
    /**
     * 网络错误
     */
    NETWORK_ERROR(1002, "网络连接异常"),
    /**
     * 协议出错
     */
    HTTP_ERROR(1003, "网络请求协议出错"),
    /**
     * 证书出错
     */
    SSL_ERROR(1004, "证书有误或失效"),

    /**
     * 连接超时
     */
    TIMEOUT_ERROR(1005, "网络连接超时"),

    /**
     * 协程任务取消
     */
    CANCEL_ERROR(1006, "协程任务取消");
}
