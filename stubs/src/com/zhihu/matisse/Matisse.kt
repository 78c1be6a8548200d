/*
 * Stand-in for Zhihu's Matisse image picker (com.zhihu.matisse, com.zhihu.android:matisse), which no
 * registry here serves; it keeps the members the older screens call. forResult hands on to the
 * leavesczy Matisse stand-in (stubs/src/github/leavesczy/matisse): it starts that picker through
 * the app's MatisseContract with the chosen MIME types, maxSelectable and image engine, from the
 * activity or fragment given to from(), which gets the answer in onActivityResult; obtainPathResult
 * reads that answer as the picked files' paths. The picker always offers a photo (taken into
 * MediaStore, whatever the CaptureStrategy) and a long-press preview; countable and
 * thumbnailScale only change the look of the real picker and are accepted as they are.
 */
package com.zhihu.matisse

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.zhihu.matisse.engine.ImageEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import github.leavesczy.matisse.DefaultMediaFilter
import github.leavesczy.matisse.MatisseContract
import github.leavesczy.matisse.MediaStoreCaptureStrategy
import java.util.EnumSet

class Matisse private constructor(private val activity: Activity?, private val fragment: Fragment?) {

    fun choose(mimeTypes: Set<MimeType>): SelectionCreator = SelectionCreator(mimeTypes)

    inner class SelectionCreator internal constructor(private val mimeTypes: Set<MimeType>) {

        private var maxSelectable = 1
        private var imageEngine: ImageEngine? = null

        fun countable(countable: Boolean): SelectionCreator = this

        fun maxSelectable(maxSelectable: Int): SelectionCreator = apply { this.maxSelectable = maxSelectable }

        fun thumbnailScale(scale: Float): SelectionCreator = this

        fun showPreview(showPreview: Boolean): SelectionCreator = this

        fun captureStrategy(captureStrategy: CaptureStrategy): SelectionCreator = this

        fun capture(enable: Boolean): SelectionCreator = this

        fun imageEngine(imageEngine: ImageEngine): SelectionCreator = apply { this.imageEngine = imageEngine }

        @Suppress("DEPRECATION") // the older screens take the answer in onActivityResult
        fun forResult(requestCode: Int) {
            val context = activity ?: fragment!!.requireActivity()
            val request = github.leavesczy.matisse.Matisse(
                maxSelectable,
                DefaultMediaFilter(mimeTypes.map { github.leavesczy.matisse.MimeType.valueOf(it.name) }.toSet()),
                requireNotNull(imageEngine) { "imageEngine must be set" },
                MediaStoreCaptureStrategy(),
            )
            val intent = MatisseContract().createIntent(context, request)
            if (fragment != null) fragment.startActivityForResult(intent, requestCode)
            else context.startActivityForResult(intent, requestCode)
        }
    }

    companion object {
        @JvmStatic
        fun from(activity: Activity): Matisse = Matisse(activity, null)

        @JvmStatic
        fun from(fragment: Fragment): Matisse = Matisse(null, fragment)

        /** The paths of the files picked, from the answer given to onActivityResult. */
        @JvmStatic
        fun obtainPathResult(data: Intent): List<String> =
            MatisseContract().parseResult(Activity.RESULT_OK, data).orEmpty().map { it.path }
    }
}

/** Part of the Zhihu Matisse stand-in (see the top of this file): the types the picker lists. */
enum class MimeType {
    JPEG, PNG, GIF, WEBP;

    companion object {
        @JvmStatic
        fun of(type: MimeType, vararg rest: MimeType): Set<MimeType> = EnumSet.of(type, *rest)
    }
}
