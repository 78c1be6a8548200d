/*
 * Reads device and app details: build constants for model, brand, device and OS release, package
 * metadata for version code and name, and display metrics for screen size and status bar height.
 * The package and status bar lookups fall back to 0 or an empty string instead of failing.
 */
package com.jalriria.driver.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat

//设备信息的工具类
object DeviceUtils {
    /**
     * 获取手机型号
     */
    fun getPhoneModel(): String {
        return Build.MODEL
    }

    /**
     * 获取手机厂商
     */
    fun getPhoneBrand(): String {
        return Build.BRAND
    }

    /**
     * 获取手机设备名称
     */
    fun getPhoneDevice(): String {
        return Build.DEVICE
    }

    /**
     * 获取Android系统的版本
     */
    fun getPhoneSystemVersion(): String {
        return Build.VERSION.RELEASE
    }

    /**
     * 获取App版本号
     */
    fun getVersionCode(context: Context): Long {
        // Missing package info gives 0; otherwise PackageInfoCompat returns the long version code.
        val packageInfo = getPackageInfo(context) ?: return 0
        return PackageInfoCompat.getLongVersionCode(packageInfo)
    }

    /**
     * 获取App版本名称
     */
    fun getVersionName(context: Context): String {
        var versionName = ""
        try {
            versionName =
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            /* ignore */
        }
        return versionName
    }

    /**
     * 获取状态栏高度
     */
    fun getStatusBarHeight(context: Context): Int {
        // getIdentifier returns 0 when the dimen is absent, and takeIf turns that into null, so
        // the method returns 0 instead of reading an invalid id.
        return context.resources.getIdentifier(
            "status_bar_height", "dimen", "android"
        ).takeIf { it > 0 }?.let { context.resources.getDimensionPixelSize(it) } ?: 0
    }

    /**
     * 获取设备高度
     */
    fun getDeviceHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    /**
     * 获取设备宽度
     */
    fun getDeviceWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    /**
     * 获取包信息
     */
    private fun getPackageInfo(context: Context): PackageInfo? {
        var packageInfo: PackageInfo? = null
        // runCatching swallows any failure and leaves packageInfo null, which getVersionCode turns
        // into 0.
        runCatching {
            packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        }
        return packageInfo
    }
}
