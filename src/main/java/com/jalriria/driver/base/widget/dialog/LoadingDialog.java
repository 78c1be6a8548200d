/*
 * Shows an AlertDialog built from the base_loading_dialog layout with optional message text. The
 * dialog cannot be cancelled and leaves the screen behind it undimmed. setMsg only stores the
 * text, and initDialog copies it into the text view during onCreate. setMsg must therefore run
 * before the dialog is first created to take effect.
 */
package com.jalriria.driver.base.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jalriria.driver.base.R;

/**
 * Description: 自定义加载弹框
 */

public class LoadingDialog extends AlertDialog {

    private String msg = "";

    TextView tvDialog;

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context,int themeResId) {
        super(context,themeResId);
    }


    public void setMsg(String msg) {
        this.msg = msg;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_loading_dialog);
        tvDialog = findViewById(R.id.tv_dialog);
        initDialog();
    }


    private void initDialog() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        if(!TextUtils.isEmpty(msg)) {
            tvDialog.setText(msg);
            // Clears the stored text once it is applied, so a later onCreate does not reuse it
            // unless setMsg is called again.
            msg="";
        }

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params  = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // A dim amount of 0 leaves the content behind the dialog at full brightness.
        dialogWindow.setDimAmount(0);
        dialogWindow.setAttributes(params);

    }

}
