// Part of the stand-in for the leavesczy Matisse image picker; its top comment is in Matisse.kt.
package github.leavesczy.matisse

import android.content.ContentResolver
import android.content.ContentUris
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore

/**
 * Part of the Matisse stand-in (see Matisse.kt): one picked file, with its content [uri], its file
 * [path] ("" if MediaStore has none) and display [name].
 */
class MediaResource(
    val uri: Uri,
    val path: String,
    val name: String,
    private val mimeType: String,
) : Parcelable {

    fun isVideo(): Boolean = mimeType.startsWith("video/")

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uri.toString())
        parcel.writeString(path)
        parcel.writeString(name)
        parcel.writeString(mimeType)
    }

    companion object CREATOR : Parcelable.Creator<MediaResource> {
        override fun createFromParcel(parcel: Parcel): MediaResource = MediaResource(
            Uri.parse(parcel.readString()),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
        )

        override fun newArray(size: Int): Array<MediaResource?> = arrayOfNulls(size)
    }
}

/** The MediaStore rows of [collection] that match [selection], as MediaResources, in [sortOrder]. */
@Suppress("DEPRECATION") // MediaColumns.DATA: the app needs a file path
internal fun ContentResolver.queryMedia(
    collection: Uri,
    selection: String?,
    selectionArgs: Array<String>?,
    sortOrder: String?,
): List<MediaResource> {
    val projection = arrayOf(
        MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
        MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA,
    )
    val result = ArrayList<MediaResource>()
    query(collection, projection, selection, selectionArgs, sortOrder)?.use { c ->
        while (c.moveToNext()) {
            val mimeType = c.getString(2) ?: continue
            val base = when {
                mimeType.startsWith("image/") -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                mimeType.startsWith("video/") -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                else -> MediaStore.Files.getContentUri("external")
            }
            result += MediaResource(ContentUris.withAppendedId(base, c.getLong(0)), c.getString(3).orEmpty(), c.getString(1).orEmpty(), mimeType)
        }
    }
    return result
}
