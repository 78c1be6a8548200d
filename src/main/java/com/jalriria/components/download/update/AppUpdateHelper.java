/*
 * Starts an app update download. The constructor deletes the package file whose path an earlier
 * download stored under "update_version". It then shows the progress dialog, but only for a forced
 * update. Finally it starts DownloadService with the download URL and the force flag, and binds to
 * it when a ServiceConnection is given, so that connection can attach a progress callback.
 */
package com.jalriria.components.download.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.text.TextUtils;

import com.jalriria.components.base.utils.SPUtils;
import com.jalriria.components.download.CheckUpdateBean;

import java.io.File;

public class AppUpdateHelper {
    private Activity activity;
    private ServiceConnection mServiceConnection;

    public AppUpdateHelper(Activity activity, CheckUpdateBean appVersionInfo,
                           UpdateProgressHelper updateProgressHelper, ServiceConnection serviceConnection) {
        this.activity = activity;
        this.mServiceConnection = serviceConnection;
        Boolean isForcedUpdate = appVersionInfo.isForce_update();
        // 删除上次下载的安装包
        String saveFile = SPUtils.getString("update_version", "");
        // An empty default means no earlier download was recorded; any exception from the delete
        // is swallowed, so a stale file never stops the new download from starting.
        if (!TextUtils.isEmpty(saveFile)) {
            try {
                File apkFile = new File(saveFile);
                if (apkFile.exists())
                    apkFile.delete();
            } catch (Exception e) {
            }
        }

        // Non-forced updates get no dialog here, because DownloadService reports their progress
        // through a notification instead.
        if (updateProgressHelper != null && isForcedUpdate) {
            updateProgressHelper.show();
        }
        startService(activity, appVersionInfo, isForcedUpdate);
    }

    private void startService(Activity activity, CheckUpdateBean bean, Boolean isForcedUpdate) {
        Intent intent = new Intent(activity, DownloadService.class);
        intent.putExtra(DownloadService.CONSTANT_URL, bean.getDownload_url());
        intent.putExtra(DownloadService.CONSTANT_FORCE_UPDATE, isForcedUpdate);
        // startService queues the intent for onHandleIntent; bindService with BIND_AUTO_CREATE
        // then connects to that same running instance, so the connection receives its Binder.
        activity.startService(intent);
        if (mServiceConnection != null) {
            activity.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }
}
