/*
 * Resolves app directories and creates them if missing. Cache and files paths prefer external
 * app-specific storage when SDCardUtils reports the card usable, fall back to internal storage,
 * and may append a subfolder. createDir then makes the directory and returns the path unchanged.
 * The named helpers fix the subfolder for server data, temp files, images, compressed images,
 * crash logs, download temp files and APKs.
 */
package com.jalriria.components.download.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.jalriria.components.base.utils.AppUtils;

import java.io.File;

public class FilePathUtil {
    /**
     * 默认创建缓存路径
     */
    public static String getCacheDir() {
        return getCacheDir(null);
    }

    public static String getCacheDir(String suffixPath) {
        String cacheDir = null;
        Context context = AppUtils.INSTANCE.getContext();
        if (SDCardUtils.isSDCardEnable()) {
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir != null) {
                cacheDir = externalCacheDir.getPath();
            }
        }

        // This one check covers both a missing card and a null external cache directory, which
        // Android returns when that storage is unavailable.
        if (TextUtils.isEmpty(cacheDir)) {
            cacheDir = context.getCacheDir().getPath();
        }

        if (!TextUtils.isEmpty(suffixPath)) {
            cacheDir = cacheDir + File.separator + suffixPath;
        }

        return createDir(cacheDir);
    }

    /**
     * 路径创建，如果路径已经存在则不创建
     */
    public static String createDir(String pathname) {
        File file = new File(pathname);
        if (!file.exists()) {
            // The mkdirs result is not checked; the given path is returned either way.
            file.mkdirs();
        }
        return pathname;
    }

    public static String getFilesDir() {
        return getFilesDir(null);
    }

    public static String getFilesDir(String suffixPath) {
        String path = null;
        Context context = AppUtils.INSTANCE.getContext();
        if (SDCardUtils.isSDCardEnable()) {
            // getExternalFilesDir appends the subfolder itself, so no suffix is added on this
            // branch; getFilesDir("apkDir") yields the external files directory plus /apkDir.
            File fileDir = context.getExternalFilesDir(suffixPath);
            if (fileDir != null) {
                path = fileDir.getPath();
            } else {
                path = getFilesDirName(context, suffixPath);
            }
        } else {
            path = getFilesDirName(context, suffixPath);
        }
        return createDir(path);
    }

    /**
     * The internal fallback appends the suffix by hand, so both branches end in the same subfolder
     * name.
     */
    private static String getFilesDirName(Context context, String suffixPath) {
        String path;
        path = context.getFilesDir().getPath();
        if (!TextUtils.isEmpty(suffixPath)) {
            path = path + File.separator + suffixPath;
        }
        return path;
    }

    /**
     * 默认目录
     */
    public static String getDir(String suffixPath) {
        String cacheDir;
        Context context = AppUtils.INSTANCE.getContext();
        if (SDCardUtils.isSDCardEnable()) {
            // Unlike getCacheDir, this uses the shared external storage root plus a "csp" folder,
            // e.g. getDir("x") gives root/csp/x; without a card it uses the internal cache
            // directory.
            cacheDir = Environment.getExternalStorageDirectory().getPath()
                    + File.separator + "csp";
        } else {
            cacheDir = context.getCacheDir().getAbsolutePath();
        }

        if (!TextUtils.isEmpty(suffixPath)) {
            cacheDir = cacheDir + File.separator + suffixPath;
        }
        return createDir(cacheDir);
    }

    /**
     * 获取服务器缓存数据目录
     */
    public static String getServerCacheDir() {
        return getCacheDir("server");
    }

    /**
     * 获取临时文件目录
     */
    public static String getTempCacheDir() {
        return getCacheDir("temp");
    }

    public static String getImageCacheDir() {
        return getCacheDir("image");
    }

    public static String getImageCompressCacheDir() {
        return getCacheDir("compress");
    }

    /**
     * 获取缓存目录（crash目录）
     */
    public static String getCrashCacheDir() {
        return getCacheDir("crash");
    }

    /**
     * 获取下载缓存目录（downloadTemp目录）
     */
    public static String getDownloadCacheDir() {
        return getCacheDir("downloadTemp");
    }

    /**
     * APKs go under the files directory rather than the cache one used for downloadTemp.
     */
    public static String getDownloadApkDir() {
        return getFilesDir("apkDir");
    }
}
