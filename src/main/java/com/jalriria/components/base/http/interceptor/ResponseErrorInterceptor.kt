/*
 * Rewrites JSON object responses so that an empty-string "result" becomes JSON null; bodies that
 * do not parse as an object are returned unchanged.
 */
package com.jalriria.components.base.http.interceptor

import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject

class ResponseErrorInterceptor : ResponseBodyInterceptor() {

    override fun intercept(response: Response, url: String, body: String): Response {
        var jsonObject: JSONObject? = null
        try {
            // Arrays, plain text and empty bodies throw here and leave jsonObject null.
            jsonObject = JSONObject(body)
        } catch (e: Exception) {
        }
        if (jsonObject == null) return response
        val result = jsonObject.opt("result")
        // Example: {"code":0,"result":""} becomes {"code":0,"result":null}; a non-empty string or
        // any other type is left alone.
        if (result is String && result.isEmpty()) {
            jsonObject.put("result", JSONObject.NULL)
        }

        var mediaType: MediaType? = null
        response.body?.let {
            mediaType = it.contentType()
        }
        // Whenever the body parses, it is replaced by the compact serialization of the parsed
        // object, keeping the original media type.
        val newResponseBody: ResponseBody = jsonObject.toString().toResponseBody(mediaType)
        return response.newBuilder().body(newResponseBody).build()
    }
}
