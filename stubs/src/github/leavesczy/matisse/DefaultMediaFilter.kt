// Part of the stand-in for the leavesczy Matisse image picker; its top comment is in Matisse.kt.
package github.leavesczy.matisse

import android.os.Parcel
import android.os.Parcelable

/**
 * Part of the Matisse stand-in (see Matisse.kt): which MIME types the picker lists. The app names
 * the set three ways (mimeTypes =, supportedTypes =, mimeTypeSet =); the two secondary
 * constructors take those names, and their unused defaulted parameters only keep the JVM
 * signatures apart. A call without a name takes the primary constructor.
 */
class DefaultMediaFilter(mimeTypes: Set<MimeType>) : Parcelable {

    internal val mimeTypes: Set<MimeType> = mimeTypes.toSet()

    constructor(supportedTypes: Set<MimeType>, unused: Unit = Unit) : this(supportedTypes)

    constructor(mimeTypeSet: Set<MimeType>, unused: Unit = Unit, unused2: Unit = Unit) : this(mimeTypeSet)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(mimeTypes.map { it.name })
    }

    companion object CREATOR : Parcelable.Creator<DefaultMediaFilter> {
        override fun createFromParcel(parcel: Parcel): DefaultMediaFilter =
            DefaultMediaFilter(parcel.createStringArrayList().orEmpty().map { MimeType.valueOf(it) }.toSet())

        override fun newArray(size: Int): Array<DefaultMediaFilter?> = arrayOfNulls(size)
    }
}
