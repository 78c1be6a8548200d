/*
 * Stand-in for leavesczy's Matisse image picker (github.leavesczy.matisse, io.github.leavesczy:
 * matisse), which no registry here serves. The project keeps its own MatisseContract.kt, so this
 * stand-in leaves it out and fits it: internal.MatisseActivity reads the Matisse request with
 * MatisseContract.getRequest and answers with MatisseContract.buildResult.
 * What it does: MatisseActivity asks for the media read permission if needed, lists MediaStore's
 * files whose MIME type the DefaultMediaFilter allows, newest first, in a Compose grid drawn with
 * the request's ImageEngine (Thumbnail; a long press previews with Image). A tap selects or
 * unselects (up to maxSelectable; with 1 a tap replaces the choice), OK returns the selection as
 * MediaResources (content uri, file path, display name). The first cell takes a photo: the
 * MediaStoreCaptureStrategy makes a new MediaStore image, the camera app fills it, and that one
 * photo is returned at once. The classes are Parcelable by hand (no kotlin-parcelize plugin here).
 */
package github.leavesczy.matisse

import android.os.Parcel
import android.os.Parcelable

class Matisse(
    val maxSelectable: Int,
    val mediaFilter: DefaultMediaFilter,
    val imageEngine: ImageEngine,
    val captureStrategy: MediaStoreCaptureStrategy,
) : Parcelable {

    init {
        require(maxSelectable >= 1) { "maxSelectable must be at least 1" }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(maxSelectable)
        parcel.writeParcelable(mediaFilter, flags)
        parcel.writeParcelable(imageEngine, flags)
        parcel.writeParcelable(captureStrategy, flags)
    }

    companion object CREATOR : Parcelable.Creator<Matisse> {
        @Suppress("DEPRECATION")
        override fun createFromParcel(parcel: Parcel): Matisse {
            val loader = Matisse::class.java.classLoader
            return Matisse(
                parcel.readInt(),
                parcel.readParcelable(loader)!!,
                parcel.readParcelable(loader)!!,
                parcel.readParcelable(loader)!!,
            )
        }

        override fun newArray(size: Int): Array<Matisse?> = arrayOfNulls(size)
    }
}
