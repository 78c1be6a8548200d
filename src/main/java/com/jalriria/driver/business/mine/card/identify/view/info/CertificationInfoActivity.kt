/*
 * Shows the driver's transport qualification certificate image. initData asks the view model for
 * ID card info, and initObserve wires its LiveData so the returned certificate URL is stored in
 * resId1 and loaded into the image view. Tapping the image hands that stored URL to the animation
 * provider, so a tap before data arrives passes an empty string.
 */
package com.jalriria.driver.business.mine.card.identify.view.info

import android.view.View
import androidx.activity.viewModels
import com.hjq.toast.Toaster
import com.jalriria.driver.base.BaseActivity
import com.jalriria.driver.base.databinding.BaseLayoutTitleGrayBinding
import com.jalriria.driver.business.mine.card.identify.model.ViewModelIdentify
import com.jalriria.driver.business.mine.card.identify.view.ImageAnimationProvider
import com.jalriria.driver.business.widget.provider.CoilLoaderProvider
import com.jalriria.driver.databinding.ActivityCertificationInfoBinding

class CertificationInfoActivity : BaseActivity() {

    private val binding: ActivityCertificationInfoBinding by lazy {
        ActivityCertificationInfoBinding.inflate(layoutInflater)
    }
    /**
     * Binds to binding.root, so the title views must be inside the inflated activity layout.
     */
    private val titleBinding: BaseLayoutTitleGrayBinding by lazy { BaseLayoutTitleGrayBinding.bind(binding.root) }
    private val viewModel: ViewModelIdentify by viewModels()

    // 从业资格证图片地址
    private var resId1: String = ""

    override fun getRootView(): View {
        return binding.root
    }

    override fun initView() {
        titleBinding.tvTitle.text = "运输从业资格证"
        titleBinding.ivBack.setOnClickListener {
            finish()
        }

        binding.ivCertificate.setOnClickListener {
            ImageAnimationProvider.setImageAnimation(this, binding.ivCertificate, resId1)
        }
    }

    override fun initData() {
        // 查询身份证信息数据
        viewModel.getIDCardInfo()
    }

    override fun initObserve() {
        viewModel.tipMsg.observe(this) {
            Toaster.show(it)
        }

        // True shows the dialog while the request runs and false dismisses it.
        viewModel.sendRequest.observe(this) {
            if (it) {
                showMyDialog()
            } else {
                dismissMyDialog()
            }
        }

        viewModel.identifyUserInfo.observe(this) {
            // A null certificate becomes an empty string, so both the loader and the tap handler
            // get a non-null URL.
            resId1 = it.cardCertification ?: ""
            CoilLoaderProvider.INSTANCE.loadNetworkImage(binding.ivCertificate, resId1)
        }
    }
}
