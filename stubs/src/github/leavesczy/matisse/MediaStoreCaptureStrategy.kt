// Part of the stand-in for the leavesczy Matisse image picker; its top comment is in Matisse.kt.
package github.leavesczy.matisse

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Part of the Matisse stand-in (see Matisse.kt): a photo taken in the picker goes into MediaStore,
 * as a new JPEG in Pictures/ that the camera app writes through its content uri.
 */
class MediaStoreCaptureStrategy : Parcelable {

    /** A new, empty MediaStore image for the camera to fill, or null if MediaStore refuses. */
    @Suppress("DEPRECATION") // MediaColumns.DATA and the public Pictures folder, below Android 10
    internal fun createImage(context: Context): Uri? {
        val name = "IMG_" + SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date()) + ".jpg"
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            } else {
                val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                folder.mkdirs()
                put(MediaStore.MediaColumns.DATA, File(folder, name).absolutePath)
            }
        }
        return runCatching { context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) }.getOrNull()
    }

    /** The photo at [uri] once the camera has written it. */
    internal fun captured(context: Context, uri: Uri): MediaResource? =
        context.contentResolver.queryMedia(uri, null, null, null).firstOrNull()

    /** Drops the MediaStore row of a photo that was not taken. */
    internal fun discard(context: Context, uri: Uri) {
        runCatching { context.contentResolver.delete(uri, null, null) }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    companion object CREATOR : Parcelable.Creator<MediaStoreCaptureStrategy> {
        override fun createFromParcel(parcel: Parcel): MediaStoreCaptureStrategy = MediaStoreCaptureStrategy()

        override fun newArray(size: Int): Array<MediaStoreCaptureStrategy?> = arrayOfNulls(size)
    }
}
