/*
 * Reads this app's own version code and version name from the package manager, returning 0 or an
 * empty string when the lookup fails.
 */
package com.jalriria.components.download.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat

object DeviceUtils {

    /**
     * 获取versionCode
     * @param context   上下文
     * @return
     */
    fun getVersionCode(context: Context): Long {

        // getPackageInfo swallows any Throwable and returns null, which becomes 0 here.
        val info = getPackageInfo(context) ?: return 0

        // On API 28+ PackageInfoCompat puts the major version code into the high 32 bits, which is
        // why the result is a Long.
        return PackageInfoCompat.getLongVersionCode(info)
    }

    fun getVersionName(context: Context): String {
        try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            return info.versionName
        } catch (e: PackageManager.NameNotFoundException) {
        }

        return ""
    }

    /**
     * 返回当前程序版本信息
     */
    private fun getPackageInfo(context: Context): PackageInfo? {
        var pi: PackageInfo? = null
        try {
            val pm = context.packageManager
            pi = pm.getPackageInfo(
                context.packageName,
                0
            )
        } catch (e: Throwable) {
        }
        return pi
    }


}
