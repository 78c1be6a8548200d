/*
 * Stand-in for Huawei HMS Scan Kit's camera scanning view (com.huawei.hms:scan /
 * scanplus, com.huawei.hms.hmsscankit.RemoteView), which no registry here serves and which
 * needs a device camera and Huawei's decoder. It is a plain, empty FrameLayout where the camera
 * preview would be; its torch switch keeps an on/off state. With no camera there is nothing to
 * decode, so its result and light callbacks are never called and the bounding box and formats go
 * unused; the app's scan screen takes a code typed into its own input the same way.
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;
import com.huawei.hms.ml.scan.HmsScan;

public class RemoteView extends FrameLayout {

    public interface OnLightVisibleCallBack {
        void onVisibleChanged(boolean visible);
    }

    public interface OnResultCallback {
        void onResult(HmsScan[] result);
    }

    private boolean lightOn;

    RemoteView(Context context) {
        super(context);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void setOnLightVisibleCallback(OnLightVisibleCallBack callback) {
    }

    public void setOnResultCallback(OnResultCallback callback) {
    }

    /** Turns the torch on or off; true when switched. */
    public boolean switchLight() {
        lightOn = !lightOn;
        return true;
    }

    public boolean getLightStatus() {
        return lightOn;
    }

    public static class Builder {
        private Activity context;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        public Builder setBoundingBox(Rect boundingBox) {
            return this;
        }

        public Builder setFormat(int format, int... formats) {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context);
        }
    }
}
