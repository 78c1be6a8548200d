package com.jalriria.driver.utils

import android.content.Context
import java.io.File

object FileUtil {

    /** The one file the OCR camera writes its picture into and recognition reads it back from. */
    @JvmStatic
    fun getSaveFile(context: Context): File = File(context.filesDir, "pic.jpg")
}
