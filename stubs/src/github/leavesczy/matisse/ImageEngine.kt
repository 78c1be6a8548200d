// Part of the stand-in for the leavesczy Matisse image picker; its top comment is in Matisse.kt.
package github.leavesczy.matisse

import android.os.Parcelable
import androidx.compose.runtime.Composable

/** Part of the Matisse stand-in (see Matisse.kt): how the picker draws a grid cell and a preview. */
interface ImageEngine : Parcelable {

    @Composable
    fun Thumbnail(mediaResource: MediaResource)

    @Composable
    fun Image(mediaResource: MediaResource)
}
