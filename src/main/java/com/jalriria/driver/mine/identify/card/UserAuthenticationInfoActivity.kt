/*
 * Shows the stored identity verification record of the current user as read-only details. initData
 * asks the ViewModelUserAuthentication for the record, and the detail observer fills name, address
 * and phone. It also loads three document images from the download host. Progress dialog and toast
 * messages come from the same ViewModel.
 */
package com.jalriria.driver.mine.identify.card

import android.view.View
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.jalriria.components.base.utils.SPUtils
import com.jalriria.components.base.view.BaseActivity
import com.jalriria.components.toast.ToastUtils
import com.jalriria.driver.databinding.ActivityUserAuthenticationInfoBinding
import com.jalriria.driver.mine.model.ViewModelUserAuthentication
import com.jalriria.driver.net.HostUrlConfig

class UserAuthenticationInfoActivity : BaseActivity() {

    private lateinit var binding: ActivityUserAuthenticationInfoBinding
    private val viewModel: ViewModelUserAuthentication by viewModels()

    override fun getRootView(): View {
        binding = ActivityUserAuthenticationInfoBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Hides the status bar; reset() runs before init(), so that call takes effect through the
     * chained settings.
     */
    override fun initView() {
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
            .reset()
            .init()
        binding.tvTitleBar.text = "实名认证详情"
        binding.tvBackBar.setOnClickListener { finish() }
    }

    override fun initData() {
        viewModel.authenticationUserDetail()
    }

    override fun initObserve() {
        viewModel.tipMsg.observe(this) {
            ToastUtils.show(it)
        }
        viewModel.requestMsg.observe(this) {
            if (it) {
                showMyDialog()
            } else {
                dismissMyDialog()
            }
        }
        viewModel.authenticationDetailLiveData.observe(this) {
            binding.tvName.text = it.userName
            // Province, city and district are joined with no separator, so the view shows one
            // unbroken string.
            binding.tvAddress.text = it.userProvince + it.userCity + it.userDistrict
            binding.tvAddressMore.text = it.userAddress
            binding.tvPhone.text = it.mobilePhone
            // Each image URL is download host + stored path + "?token=" + the saved ssoToken, or
            // an empty token if none is saved. Glide.with(this) ties the load to this activity's
            // lifecycle. The front image goes into ivIdCard2 and the back image into ivIdCard1.
            Glide.with(this).load(HostUrlConfig.getDownUrl() + it.cardFront + "?token=" + SPUtils.getString("ssoToken", "")).into(binding.ivIdCard2)
            Glide.with(this).load(HostUrlConfig.getDownUrl() + it.cardBack + "?token=" + SPUtils.getString("ssoToken", "")).into(binding.ivIdCard1)
            Glide.with(this).load(HostUrlConfig.getDownUrl() + it.cardCertification + "?token=" + SPUtils.getString("ssoToken", "")).into(binding.ivCertification)
        }
    }
}
