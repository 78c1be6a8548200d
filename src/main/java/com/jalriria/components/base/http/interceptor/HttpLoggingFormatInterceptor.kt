package com.jalriria.components.base.http.interceptor

import android.text.TextUtils
import com.jalriria.components.base.logger.L
import com.jalriria.components.base.logger.ServerConfig
import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import java.util.HashMap
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * 功能描述:http 请求日志拦截器
 */
class HttpLoggingFormatInterceptor : Interceptor {

    companion object {
        private const val TAG = "Http"

        /**
         * The UTF-8 [charset][Charset].
         */
        private val UTF8 = Charset.forName("UTF-8")

        /**
         * Checks at most 16 code points from the first 64 bytes; any ISO control character that is
         * not whitespace means binary, e.g. a body starting with byte 0 returns false, while
         * "{\"a\":1}" returns true.
         */
        private fun isPlaintext(buffer: Buffer): Boolean {
            try {
                val prefix = Buffer()
                // The copy is capped so that large bodies are not duplicated just to sniff them.
                val byteCount = if (buffer.size < 64) buffer.size else 64
                buffer.copyTo(prefix, 0, byteCount)
                for (i in 0..15) {
                    if (prefix.exhausted()) {
                        break
                    }
                    val codePoint = prefix.readUtf8CodePoint()
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
                return true
            } catch (e: EOFException) {
                return false
            }

        }

    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Skips timing, header collection and body reads altogether, so nothing is buffered in
        // release logging.
        if (ServerConfig.getLogLevel() == ServerConfig.RELEASE) {
            return chain.proceed(request)
        }
        // Started before proceed, so the logged time covers the network call and the buffering of
        // the response body.
        val start = System.currentTimeMillis()
        val url = request.url
        val requestLog = String.format(
            "%s %s://%s:%s",
            request.method,
            url.scheme,
            url.host,
            url.port
        )
        val pathBuffer = StringBuilder(requestLog)
        val segments = url.pathSegments
        for (segment in segments) {
            pathBuffer.append("/").append(segment)
        }
        url.query?.let {
            pathBuffer.append("?").append(it)
        }
        val header = request.headers
        //打印header
        val headers = HashMap<String, Any>()
        // Runs only when there is at least one header; a repeated header name keeps only its last
        // value in the map.
        var i = 0
        val count = header.size
        if (count > 0) {
            while (true) {
                headers[header.name(i)] = header.value(i)
                i++
                if (i >= count) {
                    break
                }
            }
        }
        val response = chain.proceed(request)
        val code = String.format(
            "{\"HTTP status code\":\"%s\",\"HTTP status message\":\"%s\"}",
            response.code,
            response.message
        )
        var result: String? =""
        val responseBody = response.body
        if (responseBody != null) {
            val source = responseBody.source()
            // Buffer the entire body.
            source.request(java.lang.Long.MAX_VALUE)
            var buffer = source.buffer()
            var charset = UTF8
            val contentType = responseBody.contentType()
            if (contentType != null) {
                // A Content-Type without a charset parameter falls back to UTF-8.
                charset = contentType.charset(UTF8)
            }
            if (charset != null && isPlaintext(buffer)) {
                // Reads from a clone because readString drains the buffer it reads; the original
                // buffer stays intact for the real consumer.
                buffer = buffer.clone()
                result = buffer.readString(charset)
            }
        }
        // Empty or binary bodies are logged as "{}".
        if (TextUtils.isEmpty(result)) result = "{}"

        val body = request.body
        if (body != null) {
            val buffer = Buffer()
            body.writeTo(buffer)
            // Decoded as UTF-8 whatever the request's content type.
            val post = buffer.readByteString().utf8()
            L.http(
                TAG,
                String.format(
                    Locale.CHINA,
                    "%s (%d ms)",
                    pathBuffer.toString(),
                    System.currentTimeMillis() - start
                ),
                headers,
                post,
                code,
                result
            )
        } else {
            // Without a request body the post argument is left out of the call.
            L.http(
                TAG,
                String.format(
                    Locale.CHINA,
                    "%s (%d ms)",
                    pathBuffer.toString(),
                    System.currentTimeMillis() - start
                ),
                headers,
                code,
                result
            )
        }
        return response
    }
}
