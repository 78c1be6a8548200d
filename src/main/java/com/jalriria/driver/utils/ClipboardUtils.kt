package com.jalriria.driver.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipboardUtils {
    /**
     * 复制文本到剪贴板
     * @param context
     * @param str       文本
     * @param label     类型（如：text）
     */
    fun copyText(
        context: Context,
        str: String,
        label: String
    ): Boolean {
        //获取系统剪贴板管理类
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        //创建一个剪贴数据集（包含一个或者多个ClipData.Item）
        val clip = ClipData.newPlainText(label, str)
        //将数据集放到系统剪贴板里
        clipboard.setPrimaryClip(clip)
        // Always true. A failure shows up only as an exception from the system service.
        return true
    }

    /**
     * 从剪贴板读取文本
     * @param context
     * @param str       文本
     * @param label     类型（如：text）
     */
    fun getText(
        context: Context,
        str: String,
        label: String
    ): String {
        //获取系统剪贴板管理类
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager//检查是否存在剪贴板
        // Without a primary clip the result is "", not null.
        if (!clipboard.hasPrimaryClip()) {//如果不存在则返回空
            return ""
        }//获取主剪贴板数据（通常就一个clip）
        val clip = clipboard.primaryClip
        if (clip != null && clip.itemCount > 0) {
            // Only the first item is read. An item with no text, such as a URI, gives "".
            // Surrounding whitespace is trimmed.
            return clip.getItemAt(0).text?.toString()?.trim() ?: ""
        }
        return ""
    }
}
