/*
 * Shows the signed-in user's identity card details that the view model fetches. initData starts
 * the request, and the identifyUserInfo observer fills the name, ID number, birthday and address
 * and loads both card photos. The photo URLs are kept in resId1 and resId2, so tapping a card
 * image passes its URL to ImageAnimationProvider. tipMsg shows toast messages, and sendRequest
 * shows or hides a loading dialog.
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
import com.jalriria.driver.databinding.ActivityIdcardInfoBinding

class IDCardInfoActivity : BaseActivity() {

    private val binding by lazy { ActivityIdcardInfoBinding.inflate(layoutInflater) }
    /**
     * The title bar is bound on the same root view, so its views must be part of the
     * activity_idcard_info layout.
     */
    private val titleBinding by lazy { BaseLayoutTitleGrayBinding.bind(binding.root) }
    private val viewModel: ViewModelIdentify by viewModels()

    /**
     * Front photo URL, which stays empty until identifyUserInfo first emits; a tap before then
     * passes an empty string.
     */
    private var resId1 = ""
    private var resId2 = ""

    override fun getRootView(): View {
        return binding.root
    }

    override fun initView() {
        titleBinding.tvTitle.text = "身份证"
        titleBinding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivCard1.setOnClickListener {
            ImageAnimationProvider.setImageAnimation(this, binding.ivCard1, resId1)
        }
        binding.ivCard2.setOnClickListener {
            ImageAnimationProvider.setImageAnimation(this, binding.ivCard2, resId2)
        }
    }

    override fun initData() {
        viewModel.getIDCardInfo()
    }

    override fun initObserve() {
        viewModel.tipMsg.observe(this) {
            Toaster.show(it)
        }
        viewModel.sendRequest.observe(this) {
            if (it) showMyDialog() else dismissMyDialog()
        }

        viewModel.identifyUserInfo.observe(this) {
            // A null front or back URL becomes an empty string, and that same value goes to both
            // the image loader and the click handler.
            resId1 = it.cardFront ?: ""
            resId2 = it.cardBack ?: ""

            CoilLoaderProvider.INSTANCE.loadNetworkImage(binding.ivCard1, it.cardFront ?: "")
            CoilLoaderProvider.INSTANCE.loadNetworkImage(binding.ivCard2, it.cardBack ?: "")

            binding.tvName.text = it.userName ?: ""
            binding.tvIdCard.text = it.personId ?: ""
            // tvTime shows the birthday value.
            binding.tvTime.text = it.birthday ?: ""
            binding.tvAddress.text = it.userAddress ?: ""
        }
    }
}
