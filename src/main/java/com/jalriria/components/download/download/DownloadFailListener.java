/*
 * Callback that receives the exception describing why a download failed.
 */
package com.jalriria.components.download.download;

public interface DownloadFailListener {
    void downloadFail(Exception e);
}
