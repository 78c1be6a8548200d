/*
 * Checks which stored token CommonInterceptor puts in the Authorization header for each URL. A
 * second interceptor records the request and answers it itself, so no request reaches the network.
 */
package com.jalriria.driver.base.interceptor

import androidx.datastore.preferences.core.stringPreferencesKey
import com.jalriria.driver.resetStore
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonInterceptorTest {

    /** The Authorization header CommonInterceptor puts on a request to this URL. */
    private fun authorizationFor(url: String): String? {
        var sent: Request? = null
        val client = OkHttpClient.Builder()
            .addInterceptor(CommonInterceptor())
            .addInterceptor { chain ->
                sent = chain.request()
                // Answering here ends the chain before any connection is made, so nothing needs to
                // listen on port 18080.
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("{}".toResponseBody()).build()
            }.build()
        client.newCall(Request.Builder().url(url).build()).execute().close()
        // sent is already set here, because execute runs both interceptors on this thread.
        return sent!!.header("Authorization")
    }

    @Test
    fun fileUpgradeAndReleaseLogCallsSendTheSsoTokenOthersTheUserToken() {
        // The two tokens have different values, so each assertion shows which one was chosen.
        resetStore(stringPreferencesKey("token") to "user-token", stringPreferencesKey("sso_token") to "sso-token")
        val base = "http://127.0.0.1:18080/"
        assertEquals("sso-token", authorizationFor(base + "files/upload/addFiles/"))
        assertEquals("sso-token", authorizationFor(base + "edi/files/in?api=files.maxversion.getobject"))
        assertEquals("sso-token", authorizationFor(base + "edi/jingtian/in?api=jt.cc.releaselogManage.getReleaselogManage"))
        assertEquals("user-token", authorizationFor(base + "edi/capacitycenter/in?api=capacitycenter.appLoginService.getUserInfo"))
    }
}
