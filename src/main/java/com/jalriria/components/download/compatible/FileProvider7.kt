/*
 * Builds a URI that another app can use to open a local file. On Android 7.0 (API 24) and above it
 * is a content URI from FileProvider, and below that a plain file URI. setIntentDataAndType puts
 * that URI and a MIME type on an intent and, on newer systems, grants the receiving app access to
 * it.
 */
package com.jalriria.components.download.compatible

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

object FileProvider7 {

    fun getUriForFile(context: Context, file: File): Uri {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            getUriForFile24(context, file)
        } else Uri.fromFile(file)
    }

    private fun getUriForFile24(context: Context, file: File): Uri {
        // The authority is the package name plus ".provider". The manifest must declare a
        // FileProvider with exactly that authority, and the file must lie inside one of its
        // configured paths, or FileProvider throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.packageName + ".provider", file)
    }

    /**
     * 设置intent 附加数据和类型
     * @param context
     * @param intent
     * @param type
     * @param file
     * @param writeAble 是否授予 写入权限
     */
    fun setIntentDataAndType(context: Context, intent: Intent, type: String,
                             file: File, writeAble: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(getUriForFile(context, file), type)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            if (writeAble) {
                // Write access is granted only on request; the read grant above is always added on
                // API 24+.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), type)
        }
    }

}
