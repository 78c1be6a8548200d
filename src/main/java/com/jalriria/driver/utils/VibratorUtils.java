/*
 * Lazily creates one shared wrapper around the system Vibrator taken from the application context.
 * It uses double-checked locking on a volatile field. close clears both statics, so the next
 * getInstance builds a new instance.
 */
package com.jalriria.driver.utils;

import android.content.Context;
import android.os.Vibrator;

import com.jalriria.driver.base.BaseApplication;

public class VibratorUtils {
    private static volatile VibratorUtils instance;
    /**
     * Static and null when no application context was available or after close. vibrator() then
     * does nothing.
     */
    private static Vibrator mVibrator;

    public static VibratorUtils getInstance() {
        if (instance == null) {
            synchronized (VibratorUtils.class){
                if (instance == null){
                    instance = new VibratorUtils();
                }
            }
        }
        return instance;
    }

    private VibratorUtils(){
        Context context = BaseApplication.Companion.getInstance();
        if (null == context)
            return;
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * 震动milliseconds毫秒
     */
    public void vibrator(long milliseconds) {
        if (mVibrator == null)
            return;
        mVibrator.vibrate(milliseconds);
    }

    public void close(){
        mVibrator = null;
        instance = null;
    }
}
