/*
 * Shows one network image full-screen under a black status bar, taking its URL from the "resId"
 * string extra. Tapping the image or the background closes the screen with
 * supportFinishAfterTransition, so a shared-element return animation can run.
 */
package com.jalriria.driver.business.mine.card.identify.view.info

import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.jalriria.driver.R
import com.jalriria.driver.base.BaseActivity
import com.jalriria.driver.business.widget.provider.CoilLoaderProvider
import com.jalriria.driver.databinding.ActivityPhotoPreviewBinding

class PhotoPreviewActivity : BaseActivity() {

    private val binding by lazy { ActivityPhotoPreviewBinding.inflate(layoutInflater) }

    override fun getRootView(): View {
        return binding.root
    }

    override fun initView() {
        ImmersionBar.with(this).reset().statusBarColor(R.color.black)
            .statusBarDarkFont(false).fitsSystemWindows(true).init()
        // Shared-element transitions pair views by name, so this fixed name is what links the
        // preview image to the view it opened from.
        binding.ivPreview.transitionName = "transition"
        binding.ivPreview.setOnClickListener {
            supportFinishAfterTransition()
        }
        binding.root.setOnClickListener {
            supportFinishAfterTransition()
        }
    }

    override fun initData() {
        // A missing extra becomes an empty string before loading.
        val resId = intent.getStringExtra("resId")
        CoilLoaderProvider.INSTANCE.loadNetworkImage(binding.ivPreview, resId ?: "")
    }

    override fun initObserve() {
    }
}
