/*
 * Shows a read-only summary of the driver's vehicle authentication. initData asks the
 * activity-scoped ViewModelCarAuthentication for the details, and initObserve turns its LiveData
 * into screen updates: tipMsg becomes toasts, requestMsg shows or hides the loading dialog, and
 * the first detail record fills the text fields, the trailer switch and two license images.
 */
package com.jalriria.driver.mine.identify.vehicle

import android.view.View
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.jalriria.components.base.utils.SPUtils
import com.jalriria.components.base.view.BaseActivity
import com.jalriria.components.toast.ToastUtils
import com.jalriria.driver.databinding.ActivityCarAuthenticationDetailBinding
import com.jalriria.driver.mine.model.ViewModelCarAuthentication
import com.jalriria.driver.net.HostUrlConfig
import com.jalriria.driver.utils.TimeUtils

/**
 * @description:  认证详情页面
 */
class CarAuthenticationInfoActivity : BaseActivity() {


    private lateinit var binding: ActivityCarAuthenticationDetailBinding
    private val viewModel: ViewModelCarAuthentication by viewModels()


    override fun getRootView(): View {
        binding = ActivityCarAuthenticationDetailBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun initView() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).reset().init()
        binding.tvBackBar.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        // This only starts the request; the results arrive through the LiveData observed in
        // initObserve.
        viewModel.authenticationCarDetail()
    }

    override fun initObserve() {
        viewModel.apply {
            tipMsg.observe(this@CarAuthenticationInfoActivity) {
                ToastUtils.show(it)
            }

            requestMsg.observe(this@CarAuthenticationInfoActivity) {
                // A true value shows the loading dialog and false dismisses it, so the ViewModel
                // controls when it appears.
                if (it) showMyDialog() else dismissMyDialog()
            }

            carAuthenticationDetailLiveData.observe(this@CarAuthenticationInfoActivity) {
                // An empty list leaves every field as the layout defined it; from a longer list
                // only the first record is shown.
                if (it.isNotEmpty()) {
                    val data = it[0]
                    binding.apply {
                        tvCarId.text = data.truckNumber
                        tvCarType.text = data.model
                        tvColor.text = data.color
                        // The trailer flag is a string compared with the literal "是"; any other
                        // value unchecks the switch and hides the trailer number.
                        if (data.isTrailer == "是") {
                            switchTrailer.isChecked = true
                            tvTrailerId.text = data.trailerNumber
                        } else {
                            switchTrailer.isChecked = false
                            tvTrailerId.visibility = View.GONE
                        }
                        // Making the switch non-clickable turns it into a display of the record's
                        // value that the user cannot toggle.
                        switchTrailer.isClickable = false
                        tvLength.text = data.truckLength
                        tvWeight.text = "${data.loadWeight}吨"
                        tvWeight2.text = "${data.tonnage}吨"
                        tvVolume.text = "${data.capacity}m³"
                        // The dates arrive as strings and are parsed with toLong, so a non-numeric
                        // value throws NumberFormatException inside this observer.
                        tvValidity.text = TimeUtils.formatTime(data.registerDate.toLong(), "yyyy-MM-dd")
                        tvValidity2.text = TimeUtils.formatTime(data.driverEffective.toLong(), "yyyy-MM-dd")
                        tvValidityOpeningDate.text =
                            TimeUtils.formatTime(data.certificationDate.toLong(), "yyyy-MM-dd")

                        // Each image URL is the download base plus the stored path plus a token
                        // query parameter. The token is read from SPUtils under "ssoToken", with
                        // an empty default, separately for each image.
                        Glide.with(this@CarAuthenticationInfoActivity)
                            .load(HostUrlConfig.getDownUrl() + data.driverLicense + "?token=${SPUtils.getString("ssoToken", "")}")
                            .into(ivDrivingLicence)

                        Glide.with(this@CarAuthenticationInfoActivity)
                            .load(HostUrlConfig.getDownUrl() + data.drivingLicense + "?token=${SPUtils.getString("ssoToken", "")}")
                            .into(ivDrivingLicence2)


                    }

                }

            }

        }
    }



}
