// Part of the stand-in for the leavesczy Matisse image picker; its top comment is in Matisse.kt.
package github.leavesczy.matisse

import java.util.EnumSet

/** Part of the Matisse stand-in (see Matisse.kt): the media types a filter lets through. */
enum class MimeType(internal val type: String) {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    WEBP("image/webp"),
    HEIC("image/heic"),
    HEIF("image/heif");

    companion object {
        fun ofImage(): Set<MimeType> = EnumSet.of(JPEG, PNG, GIF, WEBP, HEIC, HEIF)
    }
}
