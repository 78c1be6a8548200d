package com.jalriria.components.download.utils

import android.content.Context

/**
 * 按名称查找资源id
 */
object ResourceUtils {

    /**
     * The id of the app's mipmap called name, or 0 when there is none.
     */
    @JvmStatic
    fun getMipmapResId(context: Context, name: String): Int =
        context.resources.getIdentifier(name, "mipmap", context.packageName)
}
