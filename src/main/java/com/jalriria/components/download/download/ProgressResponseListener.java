package com.jalriria.components.download.download;

/**
 * Description : 下载进度请求接口.
 */

public interface ProgressResponseListener{
    /**
     * 回调下载进度
     * @param bytesRead 当前下载字节
     * @param contentLength 总字节
     */
    void onResponseProgress(long bytesRead, long contentLength);

    /**
     * 下载完成
     */
    void onResponseFinish();
}
