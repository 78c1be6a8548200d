/*
 * Adds an Authorization header to every outgoing OkHttp request. It reads two stored tokens from
 * DataStore synchronously and picks one by matching substrings of the request URL.
 */
package com.jalriria.driver.base.interceptor

import com.jalriria.driver.base.provider.ApiProvider
import com.jalriria.driver.base.provider.DataStoreProvider.getStringValue
import java.io.IOException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class CommonInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val baseUrl = request.url.toUrl()
        // Blocks the OkHttp worker thread until DataStore yields its current value. Both tokens
        // are read on every request, even though only one is used, and a missing key or read error
        // gives an empty string.
        val ssoToken = runBlocking {
            getStringValue(ApiProvider.SSO_TOKEN).first()
        }
        val token = runBlocking {
            getStringValue(ApiProvider.TOKEN).first()
        }

        // These paths are authorized with the SSO token, all others with the user token
        val authorization = baseUrl.file.run {
            // Matches substrings of URL.file, which is the path plus the query. For example, a
            // query parameter containing maxversion also selects the SSO token.
            if (contains("addFiles") || contains("releaselogManage") || contains("maxversion")) {
                ssoToken
            } else {
                token
            }
        }

        // addHeader appends rather than replaces, so an Authorization header already on the
        // request stays and this value is added beside it.
        return chain.proceed(
            request.newBuilder()
                .addHeader("Authorization", authorization)
                .build()
        )
    }

}
