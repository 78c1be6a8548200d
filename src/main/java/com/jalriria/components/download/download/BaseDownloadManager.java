/*
 * Downloads a file over HTTP with OkHttp and writes it to the save file held by the inherited
 * parameters. download first checks the URL and the save file. It then enqueues a request that
 * carries the stored token, and on a successful response it streams the body to disk through save.
 * Each failure path goes to the DownloadFailListener when one is set, and progress comes from the
 * inherited interceptor.
 */
package com.jalriria.components.download.download;

import android.text.TextUtils;

import com.jalriria.components.base.utils.SPUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class BaseDownloadManager extends BaseParameter {
    private Call mCall;
    private OkHttpClient mOkHttpClient;

    /**
     * The client is built once here, after BaseParameter's field initializers have run. It reads
     * the timeouts, the retry flag and the interceptor as they are at construction, so changing
     * those fields later does not affect this client.
     */
    public BaseDownloadManager() {
        if (mOkHttpClient == null) {
            mOkHttpClient = getOkHttpClient();
        }

    }

    public void setDownloadFailListener(DownloadFailListener mDownloadFailListener) {
        this.mDownloadFailListener = mDownloadFailListener;
    }

    private Call newCall(String url) {
        // Reads the token from shared preferences on every call; when none is stored, the empty
        // default is still sent as the Authorization header.
        String token = SPUtils.getString("ssoToken", "");
        Request request = new Request.Builder().url(url).addHeader("Authorization", token).build();
        return mOkHttpClient.newCall(request);
    }

    private OkHttpClient getOkHttpClient() {
        return new OkHttpClient.Builder()
                .addNetworkInterceptor(interceptor)
                .retryOnConnectionFailure(retryOnConnectionFailure)
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS).build();
    }

    /**
     * 下载
     */
    public void download(String url) {
        if (TextUtils.isEmpty(url)) {
            if (mDownloadFailListener != null) {
                mDownloadFailListener.downloadFail(new Exception("下载链接为空!"));
            }
            return;
        } else if (mSaveFile == null) {
            if (mDownloadFailListener != null) {
                mDownloadFailListener.downloadFail(new Exception("保存APK的文件夹不存在!"));
            }
            return;
        }
        setUrl(url);
        mCall = newCall(url);
        // OkHttp runs these callbacks on its dispatcher thread, not the caller's, so listener
        // calls made from here happen on that thread.
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (mDownloadFailListener != null) {
                    mDownloadFailListener.downloadFail(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    int code = response.code();
                    response.close();
                    if (mDownloadFailListener != null) {
                        mDownloadFailListener.downloadFail(new Exception("下载失败! " + code));
                    }
                    return;
                }
                save(response);
            }
        });
        // Called right after the enqueue, so it may run before or while the response arrives.
        startDownLoad();
    }


    /**
     * 子类可以根据请求实现进度条
     */
    protected void startDownLoad() {
    }

    /**
     * 取消下载
     */
    protected void cancel() {
        if (mCall != null && !mCall.isCanceled()) {
            mCall.cancel();
        }
    }


    private void save(Response response) {
        ResponseBody body = response.body();
        if (body == null) {
            return;
        }
        // Try-with-resources closes the file, stream and body even when copying fails; any
        // exception while copying is reported only as a generic download failure.
        try (ResponseBody responseBody = body;
             InputStream is = responseBody.byteStream();
             FileOutputStream fos = new FileOutputStream(mSaveFile)) {
            int len;
            byte[] buffer = new byte[1024];
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);

            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mDownloadFailListener != null) {
                mDownloadFailListener.downloadFail(new Exception("下载失败!"));
            }
        }
    }
}
