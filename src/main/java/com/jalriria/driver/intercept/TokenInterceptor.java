/*
 * Adds an Authorization header to each outgoing OkHttp request. Requests whose path or query
 * contains "addFiles" or "releaselogManage" get the "ssoToken" value stored in SPUtils, which
 * defaults to empty. All other requests get an empty header value.
 */
package com.jalriria.driver.intercept;

import android.text.TextUtils;

import com.jalriria.components.base.utils.SPUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request oldRequest = chain.request();
        HttpUrl url = oldRequest.url();
        // getFile() returns the path plus the query, so the substring checks below also match text
        // inside query parameters.
        String urlStr = url.url().getFile();
        if (TextUtils.isEmpty(urlStr)) {
            return chain.proceed(oldRequest);
        }
        Request newRequest;
        if (!urlStr.contains("addFiles") && !url.url().getFile().contains("releaselogManage"))
            newRequest = oldRequest.newBuilder()
                    .addHeader("Authorization", "")
                    .build();
        else
            newRequest = oldRequest.newBuilder()
                    .addHeader("Authorization", SPUtils.getString("ssoToken", ""))
                    .build();
        return chain.proceed(newRequest);
    }
}
