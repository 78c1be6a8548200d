/*
 * Wraps an UpdateProgressDialog built with the dialog style and made non-cancelable, so back
 * presses cannot hide it. Progress, install-button, show and dismiss calls are forwarded to it and
 * do nothing while dialog is null.
 */
package com.jalriria.components.download.update;

import android.content.Context;

import com.jalriria.components.download.R;

import java.io.File;

public class UpdateProgressHelper {

    public UpdateProgressDialog dialog;


    public UpdateProgressHelper(Context context) {
        dialog = new UpdateProgressDialog(context, R.style.dialog);
        dialog.setCancelable(false);
    }

    public void setProgress(int progress) {
        if (dialog != null) {
            dialog.setDownloadProgress(progress);
        }
    }

    public void showInstall(File file) {
        if (dialog != null) {
            dialog.showInstall(file);
        }
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog.isShowing();
    }


}
