/*
 * Shows a fixed-size dialog with the download percent, a status line and an install button that
 * appears once the package is ready. Its update methods post their work through View.post, so the
 * UI changes run on the UI thread even when called from download callbacks.
 */
package com.jalriria.components.download.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalriria.components.download.R;
import com.jalriria.components.download.compatible.InstallApk8;
import com.jalriria.lib.utils.DpUtils;

import java.io.File;

class UpdateProgressDialog extends Dialog {

    private Context mContext;
    private TextView mTvProgress;
    private TextView mTvInstall;
    private ProgressBar mProgressBar;
    private TextView mTvStatus;

    public UpdateProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        setContentView(R.layout.dialog_updateversion_progress);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The 290 by 140 dp size is converted to pixels before being applied to the window.
        params.width = (int) DpUtils.dp2px(290f);
        params.height = (int) DpUtils.dp2px(140f);
        getWindow().setAttributes(params);

        setCanceledOnTouchOutside(true);

        initView();
    }

    private void initView(){
        mTvProgress = findViewById(R.id.tv_progress);
        mTvInstall = findViewById(R.id.tv_install);
        mTvStatus = findViewById(R.id.tv_download_status);
        mProgressBar = findViewById(R.id.progressBar);
    }

    public void setDownloadProgress(final int progress) {
            // findViewById returns null when the layout lacks the view, so a missing bar makes
            // progress updates do nothing.
            if (mProgressBar != null) {
                mProgressBar.post(() -> {
                    mProgressBar.setProgress(progress);
                    mTvProgress.setText(progress + "%");
                    // The status text changes only when the percent is exactly 100.
                    if (progress == 100){
                        mTvStatus.setText("下载完成");
                    }
                });
            }
    }

    public void showInstall(final File file){
        if (mTvInstall != null){
            mTvInstall.post(() -> {
                mTvInstall.setVisibility(View.VISIBLE);
                mTvInstall.setOnClickListener(v -> {
                    // mContext is cast to Activity here, so the dialog must be built with an
                    // Activity context for the install click to work.
                    InstallApk8.INSTANCE.installApk((Activity) mContext,file);
                });
            });
        }
    }

}
