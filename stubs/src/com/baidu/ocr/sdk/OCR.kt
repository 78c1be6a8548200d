/*
 * Stand-in for the Baidu OCR Android SDK (com.baidu.ocr.sdk, Baidu's local ocr-sdk.aar), which no
 * registry here serves. The real SDK gets an access token from Baidu's cloud with the API key and
 * secret key and sends every picture there to be read. This stand-in has no cloud client, so it
 * can never hold a token and reads no picture:
 * - initAccessTokenWithAkSk checks the keys and always answers onError, on the main thread:
 *   errorCode 1 when a key is blank or a placeholder (YOUR_...), 2 when the keys look real but
 *   there is no cloud to ask;
 * - accessToken stays null.
 * The result types (AccessToken, IDCardResult, BankCardResult, Word) hold what the app reads.
 */
package com.baidu.ocr.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.AccessToken

class OCR private constructor() {

    /** The token of the cloud service; this stand-in never gets one. */
    @Volatile
    var accessToken: AccessToken? = null
        private set

    fun initAccessTokenWithAkSk(listener: OnResultListener<AccessToken>, context: Context, ak: String?, sk: String?) {
        val error = if (isPlaceholder(ak) || isPlaceholder(sk)) {
            OCRError(ERROR_KEYS, "OCR API key or secret key is missing or a placeholder")
        } else {
            OCRError(ERROR_NO_CLOUD, "this build has no OCR cloud client, so no access token can be had")
        }
        Handler(context.mainLooper ?: Looper.getMainLooper()).post { listener.onError(error) }
    }

    private fun isPlaceholder(key: String?): Boolean =
        key.isNullOrBlank() || key.trim().startsWith("YOUR_", ignoreCase = true)

    companion object {
        /** The API key or secret key is blank or a placeholder. */
        private const val ERROR_KEYS = 1
        /** The keys look real, but there is no cloud client to ask. */
        private const val ERROR_NO_CLOUD = 2

        @Volatile
        private var instance: OCR? = null

        @JvmStatic
        fun getInstance(context: Context): OCR =
            instance ?: synchronized(this) { instance ?: OCR().also { instance = it } }
    }
}
