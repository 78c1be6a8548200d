/*
 * Holds the mutable settings shared by the download manager: OkHttp timeouts in seconds, the retry
 * flag, the progress and failure listeners, and the target file and URL. It also defines a network
 * interceptor that adds progress reporting to every response.
 */
package com.jalriria.components.download.download;

import android.content.Context;

import com.jalriria.components.download.utils.FilePathUtil;

import java.io.File;
import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class BaseParameter {
    protected boolean retryOnConnectionFailure = true;
    protected int connectTimeout = 30;
    protected int writeTimeout = 30;
    protected int readTimeout = 30;

    protected ProgressResponseListener mProgressListener;
    protected DownloadFailListener mDownloadFailListener;

    protected File mSaveFile;
    protected String mUrl = "";
    protected boolean mDelectedSaveFile = true;

    /**
     * The listener fields are read each time a response passes through, so listeners set after the
     * client is built still receive progress callbacks.
     */
    protected Interceptor interceptor = new Interceptor() {
        //在请求结果的时候给回调进度条监听.
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            return response.newBuilder()
                    .body(new ProgressResponseBody(response.body(),
                            mProgressListener, mDownloadFailListener))
                    .build();
        }
    };

    /**
     * 用于监听下载进度，下载失败
     * @param progressListener
     * @param downloadFailListener
     */
    public void setListener(ProgressResponseListener progressListener, DownloadFailListener downloadFailListener) {
        this.mProgressListener = progressListener;
        this.mDownloadFailListener = downloadFailListener;
    }

    public String getUrl() {
        return mUrl;
    }

    protected void setUrl(String url) {
        this.mUrl = url;
    }

    public File getSaveFile() {
        return mSaveFile;
    }

    /**
     * Any file already at the new path is deleted first, so a download starts from an empty
     * target; a null path is stored as given and later makes download report failure.
     */
    public void setSaveFile(File savePath) {
        if (savePath != null && savePath.exists()) {
            savePath.delete();
        }
        this.mSaveFile = savePath;
    }

    public File getApkDownLoadFile(String prefix, Context context, String version) {
        String apkSavePath = FilePathUtil.getDownloadApkDir();
        return new File(apkSavePath,prefix+version+".apk");
    }

}
