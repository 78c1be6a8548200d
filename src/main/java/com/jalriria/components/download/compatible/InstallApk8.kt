/*
 * Installs a downloaded APK. On Android 8.0 and above, if this app may not yet request installs,
 * it first sends the user to the unknown-sources settings screen. The file is kept in a shared
 * field so the install can resume once the host activity passes its onActivityResult call here.
 * getInstallApkIntent builds the same install intent without starting it, so it can be wrapped in
 * a notification.
 */
package com.jalriria.components.download.compatible

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import java.io.File

/**
 * 请配合provider_paths使用
 */
object InstallApk8 {

    /**
     * Holds the last file passed to installApk; only onActivityResult reads it, to retry after the
     * settings screen.
     */
    private var mApkFile: File? = null  //全局变量
    /**
     * Must not clash with request codes the host activity uses for its own results.
     */
    private val REQUEST_CODE_INSTALL_APK = 999

    /**
     * @param activity
     */
    fun installApk(activity: Activity, file: File) {
        mApkFile = file
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //兼容Android 8.0
            if (!activity.packageManager.canRequestPackageInstalls()) {
                val packageURI = Uri.parse("package:" + activity.packageName)
                val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
                activity.startActivityForResult(intent, REQUEST_CODE_INSTALL_APK)
            } else {
                startInstallAPK(activity, file)
            }
        } else {
            startInstallAPK(activity, file)
        }
    }


    /**
     * 安装apk
     * @param activity      上下文
     * @param apkFile       apk文件
     */
    private fun startInstallAPK(activity: Activity, apkFile: File) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.setDataAndType(
            FileProvider7.getUriForFile(activity, apkFile),
            "application/vnd.android.package-archive"
        )
        // True from API 24, the level at which FileProvider7 switches to a content URI, which the
        // installer can read only with this grant.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        activity.startActivity(intent)
    }

    /**
     * 安装apk
     * @param context       上下文
     * @param apkFile       apk文件
     */
    fun getInstallApkIntent(context: Context, apkFile: File): Intent {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.setDataAndType(
            FileProvider7.getUriForFile(context, apkFile),
            "application/vnd.android.package-archive"
        )
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        return intent
    }


    /**
     * 在所属Activity中的onActivityResult()中调用本方法
     * @param requestCode
     * @param resultCode
     */
    fun onActivityResult(context: Context, requestCode: Int, resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_INSTALL_APK && mApkFile != null) {
                // Goes back through installApk, so the permission is checked again, and the
                // settings screen reopens if it is still denied. The context must be an Activity
                // or the cast throws.
                installApk(context as Activity, mApkFile!!)
            }
        }
    }

}
