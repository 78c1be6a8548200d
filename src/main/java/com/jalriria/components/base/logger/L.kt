/*
 * Writes debug and error logs through the Logger library under a tag given with each call. The
 * http overloads join a request's title, headers, optional POST body, response code and body into
 * one debug entry.
 */
package com.jalriria.components.base.logger

import com.orhanobut.logger.Logger

/**
 * 日志输出，交给Logger
 */
object L {

    fun d(tag: String, msg: String?) {
        Logger.t(tag).d(msg)
    }

    fun e(tag: String, msg: String) {
        Logger.t(tag).e(msg)
    }

    /**
     * 网络请求日志：请求行、请求头、请求体（POST）、响应码、响应体
     */
    fun http(tag: String, title: String, headers: Map<String, Any>, post: String, code: String, body: String?) {
        Logger.t(tag).d("$title\nheaders: $headers\npost: $post\n$code\n$body")
    }

    fun http(tag: String, title: String, headers: Map<String, Any>, code: String, body: String?) {
        Logger.t(tag).d("$title\nheaders: $headers\n$code\n$body")
    }
}
