/*
 * Links a bound DownloadService to a caller's ProgressCallback: on connect it casts the binder and
 * registers the callback on the service instance, which then reports progress, success and failure
 * through it.
 */
package com.jalriria.components.download.update;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class DownLoadServiceConnected implements ServiceConnection {

    private DownloadService.ProgressCallback progressCallback;

    public DownLoadServiceConnected(DownloadService.ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        DownloadService.Binder binder = (DownloadService.Binder) iBinder;
        if (progressCallback != null) {
            binder.getMyService().setProgressCallback(progressCallback);
        }
    }

    /**
     * Nothing is cleared here, so the service keeps the last callback it was given.
     */
    @Override
    public void onServiceDisconnected(ComponentName componentName) {

    }
}
