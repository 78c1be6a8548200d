/*
 * Builds the path for a downloaded APK in the directory FilePathUtil gives, through one shared
 * instance.
 */
package com.jalriria.components.download.utils;

import java.io.File;

/**
 * 下载文件的保存位置
 */
public class DownloadFileIOUtils {
    private static final DownloadFileIOUtils INSTANCE = new DownloadFileIOUtils();

    public static DownloadFileIOUtils get() {
        return INSTANCE;
    }

    /**
     * 安装包保存文件：apk目录下的 apkName.apk
     */
    public File getDownLoadAPKFile(String apkName) {
        // Only names the file and creates nothing; "app" gives app.apk.
        return new File(FilePathUtil.getDownloadApkDir(), apkName + ".apk");
    }
}
