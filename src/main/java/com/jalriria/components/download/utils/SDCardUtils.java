/*
 * Tells whether shared external storage is mounted for reading and writing.
 */
package com.jalriria.components.download.utils;

import android.os.Environment;

public class SDCardUtils {
    /**
     * 外部存储是否已挂载可读写
     */
    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
