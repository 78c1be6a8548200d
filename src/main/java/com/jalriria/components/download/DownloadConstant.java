/*
 * Holds the preference key for update checks and the prefix for downloaded APK file names.
 */
package com.jalriria.components.download;

public class DownloadConstant {

    // SP是否检查更新的key
    public static final String KEY_UPDATE_VERSION_PATH = "update_version";
    // 下载的apk文件名前缀
    public static final String APK_NAME_PREFIX = "Qingniu_";

}
