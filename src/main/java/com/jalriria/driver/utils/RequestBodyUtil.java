/*
 * Wraps a string in an OkHttp request body with media type text/plain, for sending plain text
 * fields.
 */
package com.jalriria.driver.utils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodyUtil {
    /**
     * 转换content type 为 text/plain
     */
    public static RequestBody toRequestBodyOfText(String content) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), content);
        return body;
    }
}
