/*
 * Opens PhotoPreviewActivity for an image with a shared-element transition from the tapped
 * ImageView, passing the image reference as a String extra under "resId".
 */
package com.jalriria.driver.business.mine.card.identify.view

import android.app.Activity
import android.content.Intent
import android.widget.ImageView

import androidx.core.app.ActivityOptionsCompat

import com.jalriria.driver.business.mine.card.identify.view.info.PhotoPreviewActivity

object ImageAnimationProvider {

    fun setImageAnimation(activity: Activity, iv: ImageView, resId: String) {
        val intent = Intent(activity, PhotoPreviewActivity::class.java)
        // 使用共享元素动画时,需要给值转换设置唯一名字
        val options =
            ActivityOptionsCompat.makeSceneTransitionAnimation(activity, iv, "transition")
        intent.putExtra("resId", resId)
        // The options bundle carries the transition; without it the preview opens with the
        // ordinary activity animation.
        activity.startActivity(
            intent,
            options.toBundle()
        )
    }

}
