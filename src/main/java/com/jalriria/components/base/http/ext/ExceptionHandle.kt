/*
 * Maps any Throwable raised during a request to a ResponseThrowable that carries one of the Error
 * codes, so callers deal with a single exception type.
 */
package com.jalriria.components.base.http.ext

import android.net.ParseException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.MalformedJsonException
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException

/**
 * 描    述：异常处理类
 *
 */
object ExceptionHandle {

    /**
     * 处理异常
     * @param ex 异常
     * @return ResponseThrowable
     */
    fun handleException(ex: Throwable): ResponseThrowable {
        // An existing ResponseThrowable, such as one thrown by processData, is returned unchanged
        // so that its server code and message survive a second pass.
        return if (ex is ResponseThrowable) {
            ex
        } else if (ex is HttpException) {
            ResponseThrowable(Error.HTTP_ERROR, ex)
        } else if (ex is JsonSyntaxException || ex is JsonParseException || ex is JSONException || ex is ParseException || ex is MalformedJsonException) {
            ResponseThrowable(Error.PARSE_ERROR, ex)
        } else if (ex is ConnectException) {
            ResponseThrowable(Error.NETWORK_ERROR, ex)
        } else if (ex is SSLException) {
            ResponseThrowable(Error.SSL_ERROR, ex)
        } else if (ex is SocketTimeoutException) {
            ResponseThrowable(Error.TIMEOUT_ERROR, ex)
        } else if (ex is UnknownHostException) {
            // Unknown hosts share NETWORK_ERROR (1002) with refused connections above, so the code
            // alone does not tell them apart.
            ResponseThrowable(Error.NETWORK_ERROR, ex)
        } else if (ex is CancellationException) {
            ResponseThrowable(Error.CANCEL_ERROR, ex)
        } else {
            //其他异常按未知错误处理
            if (ex.message.isNullOrEmpty()) {
                ResponseThrowable(Error.UNKNOWN, ex)
            } else {
                // Falls back to code 1000 with the exception's own message:
                // IllegalStateException("boom") yields code 1000 and msg "boom", while a null or
                // empty message keeps "未知错误".
                ResponseThrowable(Error.UNKNOWN.code, ex.message!!, ex)
            }
        }
    }
}
