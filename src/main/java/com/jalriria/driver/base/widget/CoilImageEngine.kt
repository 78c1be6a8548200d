/*
 * Renders Matisse media thumbnails and previews through Coil's AsyncImage, loading each resource
 * by its uri and using its name as the content description. Thumbnails crop to fill their cell.
 * Full previews scale to the available width, and still images also get a vertical scroll. The
 * engine holds no state, so parceling only writes a marker int that createFromParcel reads back
 * and discards before it builds a fresh instance.
 */
package com.jalriria.driver.base.widget

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import github.leavesczy.matisse.ImageEngine
import github.leavesczy.matisse.MediaResource

class CoilImageEngine : ImageEngine {

    @Composable
    override fun Thumbnail(mediaResource: MediaResource) {
        AsyncImage(
            model = mediaResource.uri,
            contentDescription = mediaResource.name,
            modifier = Modifier.fillMaxSize(),
            //缩略图裁剪填充
            contentScale = ContentScale.Crop
        )
    }

    @Composable
    override fun Image(mediaResource: MediaResource) {
        if (mediaResource.isVideo()) {//视频
            AsyncImage(
                model = mediaResource.uri,
                contentDescription = mediaResource.name,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
        } else {//图片
            // Still images scroll vertically, so a picture taller than the screen stays reachable
            // after it is scaled to full width; videos are not wrapped in a scroll.
            AsyncImage(
                model = mediaResource.uri,
                contentDescription = mediaResource.name,
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                contentScale = ContentScale.FillWidth
            )
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The int carries no data; it only has to match the single readInt in createFromParcel so
        // the parcel stays in step.
        parcel.writeInt(1)
    }

    /**
     * Naming the companion CREATOR gives the class a static CREATOR field, which is the field
     * Parcelable unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<CoilImageEngine> {
        override fun createFromParcel(parcel: Parcel): CoilImageEngine {
            parcel.readInt()
            return CoilImageEngine()
        }

        override fun newArray(size: Int): Array<CoilImageEngine?> {
            return arrayOfNulls(size)
        }
    }

}
