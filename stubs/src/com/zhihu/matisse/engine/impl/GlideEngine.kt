// Part of the stand-in for Zhihu's Matisse; its top comment is in ../../Matisse.kt.
package com.zhihu.matisse.engine.impl

import android.os.Parcel
import android.os.Parcelable
import android.widget.ImageView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide
import com.zhihu.matisse.engine.ImageEngine
import github.leavesczy.matisse.MediaResource

/** Draws the picker's cells (cropped) and previews (whole) with Glide. */
class GlideEngine : ImageEngine {

    /**
     * Shows no placeholder and loads at the cell's size, while Zhihu's GlideEngine shows the
     * placeholder it is given and resizes thumbnails to a given size.
     */
    @Composable
    override fun Thumbnail(mediaResource: MediaResource) = Load(mediaResource, ImageView.ScaleType.CENTER_CROP)

    @Composable
    override fun Image(mediaResource: MediaResource) = Load(mediaResource, ImageView.ScaleType.FIT_CENTER)

    @Composable
    private fun Load(mediaResource: MediaResource, scaleType: ImageView.ScaleType) {
        AndroidView(
            factory = { ImageView(it).apply { this.scaleType = scaleType } },
            modifier = Modifier.fillMaxSize(),
            update = { Glide.with(it).load(mediaResource.uri).into(it) },
        )
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    companion object CREATOR : Parcelable.Creator<GlideEngine> {
        override fun createFromParcel(parcel: Parcel): GlideEngine = GlideEngine()

        override fun newArray(size: Int): Array<GlideEngine?> = arrayOfNulls(size)
    }
}
