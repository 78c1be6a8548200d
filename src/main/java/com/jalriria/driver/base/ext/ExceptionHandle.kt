/*
 * Turns any Throwable into a ResponseThrowable that carries a code and a message. The exception
 * type is matched in order and the first branch that applies wins. Most branches use an Error
 * entry, while HTTP exceptions and unmatched exceptions that have a message keep that message.
 */
package com.jalriria.driver.base.ext

import android.net.ParseException
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.MalformedJsonException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException

/**
 * 功能描述:异常处理
 */
object ExceptionHandle {
    fun handleException(ex:Throwable):ResponseThrowable{
        return when {
            // An exception that is already wrapped passes through unchanged, so handling a result
            // twice keeps its original code.
            ex is ResponseThrowable->ex
            ex is HttpException -> {
                if (!ex.message.isNullOrEmpty()) {
                    // Uses the HTTP status as the code, so a 404 response yields code 404 with the
                    // exception's own message.
                    ResponseThrowable(ex.code(), ex.message!!, ex)
                } else {
                    ResponseThrowable(Error.HTTP_ERROR, ex)
                }
            }
            ex is JsonSyntaxException
                    || ex is JsonParseException
                    || ex is JsonIOException
                    || ex is ParseException
                    || ex is MalformedJsonException -> {
                ResponseThrowable(Error.PARSE_ERROR,ex)
            }
            //连接失败
            ex is ConnectException -> {
                ResponseThrowable(Error.NETWORK_ERROR,ex)
            }
            ex is SSLException -> {
                ResponseThrowable(Error.SSL_ERROR,ex)
            }
            //超时
            ex is SocketTimeoutException -> {
                ResponseThrowable(Error.TIMEOUT_ERROR,ex)
            }
            //域名解析失败，按超时处理
            ex is UnknownHostException -> {
                ResponseThrowable(Error.TIMEOUT_ERROR,ex)
            }
            //协程取消
            ex is CancellationException -> {
                // Coroutine cancellation on the JVM throws this same exception type, so it
                // surfaces as code 1006.
                ResponseThrowable(Error.CANCEL_ERROR,ex)
            }
            else -> {
                if (!ex.message.isNullOrEmpty()) {
                    // Reuses code 1000 from UNKNOWN but keeps the exception's own message instead
                    // of the resource text.
                    ResponseThrowable(1000, ex.message!!, ex)
                } else {
                    ResponseThrowable(Error.UNKNOWN, ex)
                }
            }
        }
    }
}
