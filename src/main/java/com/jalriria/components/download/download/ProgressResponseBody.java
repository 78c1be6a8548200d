/*
 * Wraps an OkHttp response body so that reading it reports progress. contentType and contentLength
 * delegate to the wrapped body, while source lazily builds one buffered source around a forwarding
 * source. That forwarding source counts bytes on every read and notifies the
 * ProgressResponseListener.
 */
package com.jalriria.components.download.download;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Description :  回调返回的进度条.
 */

public class ProgressResponseBody extends ResponseBody {

    ResponseBody mResponseBody;
    ProgressResponseListener mResponseListener;
    DownloadFailListener mDownloadFailListener;
    BufferedSource mBufferedSource;

    // 构造函数,赋值
    public ProgressResponseBody(ResponseBody responseBody, ProgressResponseListener responseListener, DownloadFailListener downloadFailListener) {
        this.mResponseBody = responseBody;
        this.mResponseListener = responseListener;
        this.mDownloadFailListener = downloadFailListener;
    }

    // 重写調用實際的響應體的contentType
    @Override
    public MediaType contentType() {
        return mResponseBody.contentType();
    }

    // 重写调用实际的响应体的contentLength
    @Override
    public long contentLength() {
        return mResponseBody.contentLength();
    }

    // 重写进行包装source
    @Override
    public BufferedSource source() {
        // Built once and cached, so every consumer shares the same byte counter and stream
        // position.
        if (mBufferedSource == null) {
            // 包装完成的BufferedSource
            mBufferedSource = Okio.buffer(source(mResponseBody.source()));
        }
        return mBufferedSource;
    }

    // 读取,回调进度,
    private Source source(Source source) {
        return new ForwardingSource(source) {
            // 当前读取字节数
            long totalBytesRead = 0;
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = 0;
                try {
                    // 读取本次的字节数
                    bytesRead = super.read(sink, byteCount);
                    // 回调进度监听
                    totalBytesRead += bytesRead == -1 ? 0 : bytesRead;
                    if (mResponseListener != null) {
                        // The total is taken from the wrapped body's contentLength, which OkHttp
                        // gives as -1 when the length is unknown.
                        mResponseListener.onResponseProgress(totalBytesRead, mResponseBody.contentLength());

                        //计算是否下载完成
                        if (bytesRead == -1) {
                            mResponseListener.onResponseFinish();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // 交给读取方处理,由其回调下载失败
                    throw e;
                }
                return bytesRead;
            }
        };
    }

}
