/*
 * Downloads an update package in the background. A forced update reports progress to a bound
 * ProgressCallback; any other update reports it through a notification. onCreate builds the
 * download manager, picks a default save file and registers this service as progress and failure
 * listener. onHandleIntent reads the URL, force flag and optional package name, may replace the
 * save file, then starts the download. On finish the saved path is stored under "update_version"
 * so AppUpdateHelper can delete it before the next update, and on failure the partial file is
 * removed on the main thread.
 */
package com.jalriria.components.download.update;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.jalriria.components.base.utils.AppUtils;
import com.jalriria.components.base.utils.SPUtils;
import com.jalriria.components.download.compatible.Notification8;
import com.jalriria.components.download.download.BaseDownloadManager;
import com.jalriria.components.download.download.DownloadFailListener;
import com.jalriria.components.download.download.ProgressResponseListener;
import com.jalriria.components.download.utils.DeviceUtils;
import com.jalriria.components.download.utils.DownloadFileIOUtils;
import com.jalriria.components.download.utils.ResourceUtils;
import com.jalriria.components.toast.ToastUtils;

import java.io.File;
import java.util.Objects;

public class DownloadService extends IntentService implements ProgressResponseListener, DownloadFailListener {

    public static final Boolean FORCED_UPDATE = true;
    public static final Boolean NEED_UPDATE = FORCED_UPDATE;
    public static final String CONSTANT_URL = "constant_url";
    public static final String CONSTANT_FORCE_UPDATE = "constant_force_update";
    public static final String CONSTANT_APK_NAME = "constant_apk_name";

    private BaseDownloadManager mDownloadManager;

    private ProgressCallback progressCallback;

    /**
     * Last whole percent reported, so repeated callbacks with an unchanged percent are dropped
     * instead of redrawing the dialog or notification.
     */
    private int lastProgress;

    private Boolean mForceUpdate;

    /**
     * Guards onResponseFinish so success is reported and the path stored only once per service
     * instance, even if finish is signalled again.
     */
    private boolean hasSuccess = false;
    private File file;

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    @Override
    public void onResponseProgress(long bytesRead, long contentLength) {
        // An unknown or zero length gives no percent and would divide by zero, so such callbacks
        // are ignored.
        if (contentLength <= 0) {
            return;
        }
        // Multiplying before dividing keeps the integer percent accurate, e.g. 512 of 2048 bytes
        // gives 51200 / 2048 = 25.
        int progress = (int) ((100 * bytesRead) / contentLength);
        if (lastProgress != progress) {
            updateProgress(progress);
            lastProgress = progress;
        }

    }

    @Override
    public void onResponseFinish() {
        if (!hasSuccess) {
            hasSuccess = true;

            if (this.progressCallback != null)
                this.progressCallback.onDownLoadSuccess(file);

            SPUtils.putString("update_version", file.getAbsolutePath());
            // Only a non-forced update opened a notification in onHandleIntent, so only then is
            // there one to cancel.
            if (!mForceUpdate)
                Notification8.INSTANCE.cancelNotify();
        }
    }

    @Override
    public void downloadFail(Exception e) {
        // Posting to the main looper makes the toast, file removal and callback run on the main
        // thread, whatever thread reported the failure.
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                DownloadFileIOUtils.get();
                ToastUtils.INSTANCE.show("下载失败,请检查网络!");
                if (file != null && file.exists()) {
                    file.delete();
                }
                if (progressCallback != null) {
                    progressCallback.onDownLoadFail();
                }
            }
        });
    }

    public void setProgressCallback(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mDownloadManager = new BaseDownloadManager();
        file = mDownloadManager.getApkDownLoadFile("Qingniu_",this, DeviceUtils.INSTANCE.getVersionName(Objects.requireNonNull(AppUtils.INSTANCE.getContext())));
        mDownloadManager.setSaveFile(file);
        mDownloadManager.setListener(this, this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final String downloadUrl = intent.getStringExtra(CONSTANT_URL);
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        // A missing extra counts as a non-forced update.
        mForceUpdate = intent.getBooleanExtra(CONSTANT_FORCE_UPDATE, false);
        String apk_name = intent.getStringExtra(CONSTANT_APK_NAME);

        // A package name in the intent overrides the default file chosen in onCreate;
        // AppUpdateHelper sends none, so its downloads keep the default.
        if (null != apk_name){
           file =
                   DownloadFileIOUtils.get().getDownLoadAPKFile(apk_name);
            mDownloadManager.setSaveFile(file);
        }

        if (!mForceUpdate) {
            int iconId = ResourceUtils.INSTANCE.getMipmapResId(this, "ic_launcher");
            Notification8.INSTANCE.notifyNotification(this, "青牛运力", iconId);
        }
        mDownloadManager.download(downloadUrl);
    }


    /**
     * Forced updates send the percent to the callback and never touch the notification; all other
     * updates do the reverse.
     */
    private void updateProgress(int progress) {
        if (this.mForceUpdate) {
            if (this.progressCallback != null)
                this.progressCallback.onDownLoading(progress);
        } else {
            Notification8.INSTANCE.notifyNotification(this, progress);
        }
    }

    public class Binder extends android.os.Binder {
        public DownloadService getMyService() {
            return DownloadService.this;
        }
    }

    public interface ProgressCallback {
        void onDownLoading(int progress);

        void onDownLoadSuccess(File file);

        void onDownLoadFail();
    }

    /**
     *  去掉 .apk
     */
    public String substring(String url){
        return url.substring(url.lastIndexOf("/") + 7, url.length()-4);
    }
}
