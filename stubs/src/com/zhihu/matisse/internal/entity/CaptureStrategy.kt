// Part of the stand-in for Zhihu's Matisse; its top comment is in ../../Matisse.kt.
package com.zhihu.matisse.internal.entity

/** Where a photo taken in the picker is saved: public or not, through the FileProvider [authority]. */
class CaptureStrategy(val isPublic: Boolean, val authority: String)
