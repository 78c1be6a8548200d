/*
 * Abstract template that buffers every response body, gunzips a copy when Content-Encoding is
 * gzip, and decodes the text with the Content-Type charset or UTF-8. It passes that text and the
 * request URL to the subclass's three-argument intercept, whose returned Response replaces the one
 * from the chain.
 */
package com.jalriria.components.base.http.interceptor

import java.nio.charset.StandardCharsets
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import okio.GzipSource

abstract class ResponseBodyInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()
        var response = chain.proceed(request)

        val responseBody = response.body
        if (responseBody != null) {
            val contentLength: Long = responseBody.contentLength()
            val source = responseBody.source()
            source.request(Long.MAX_VALUE) // Buffer the entire body.
            var buffer = source.buffer
            val gzipped: Boolean = "gzip".equals(response.headers.get("Content-Encoding"), true)
            if (gzipped) {
                // Decompresses a clone, so the response's own buffer stays compressed and unread
                // for downstream readers.
                GzipSource(buffer.clone()).use { gzippedResponseBody ->
                    buffer = Buffer()
                    buffer.writeAll(gzippedResponseBody)
                }
            }

            val contentType = responseBody.contentType()
            val charset = contentType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
            // Only an explicit length of 0 skips the hook; an unknown length (-1) still gets
            // decoded.
            if (contentLength != 0L) {
                val result = buffer.clone().readString(charset)
                // Calls the abstract overload selected by its parameters, not this method again.
                response = intercept(response, url, result)
            }
        }

        return response
    }

    abstract fun intercept(response: Response, url: String, body: String): Response
}
