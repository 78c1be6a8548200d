/*
 * Shows the driver's vehicle record on a screen with a title bar whose back button closes it.
 * initData asks MineViewModel to fetch the vehicle info, and the observer registered in
 * initObserve fills the text views when identifyVehicleInfo emits a list. Only the first record of
 * that list is shown, and null fields fall back to empty text or zero.
 */
package com.jalriria.driver.business.mine.vehicle

import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.jalriria.driver.R
import com.jalriria.driver.base.BaseActivity
import com.jalriria.driver.base.databinding.BaseLayoutTitleBinding
import com.jalriria.driver.business.mine.card.identify.model.entity.CarAuthenticationDetailResult
import com.jalriria.driver.business.mine.primary.model.MineViewModel
import com.jalriria.driver.databinding.ActivityVehicleBinding

class VehicleActivity : BaseActivity() {
    private val binding by lazy {
        ActivityVehicleBinding.inflate(layoutInflater)
    }

    override fun getRootView(): View {
        return binding.root
    }

    /**
     * Binds the shared title bar found inside binding's root, so first use of this also inflates
     * the main layout through binding.
     */
    private val titleBinding by lazy {
        BaseLayoutTitleBinding.bind(binding.root)
    }

    override fun initView() {
        titleBinding.run {
            tvTitle.text = "我的车辆"
            ivBack.setOnClickListener {
                finish()
            }
        }
    }


    override fun initData() {
        viewModel.getVehicleInfo()
    }


    private val viewModel: MineViewModel by viewModels()

    /**
     * A null or empty list returns early and leaves whatever the views showed before; when several
     * records arrive, the rest after the first are ignored.
     */
    override fun initObserve() {
        viewModel.identifyVehicleInfo.observe(this) { data: List<CarAuthenticationDetailResult>? ->
            if (data.isNullOrEmpty()) {
                return@observe
            }

            data[0].run {
                binding.tvLicense.text = truckNumber ?: ""
                binding.tvTrailerLicense.text = trailerNumber ?: ""
                binding.tvType.text = model ?: ""

                (color ?: "").let {
                    // Plate colour picks the badge background; unknown colours get none
                    val resId = when (it) {
                        "绿色" -> R.drawable.shape_bg_0dc27a_4dp
                        "黄色" -> R.drawable.shape_bg_edac4a_4dp
                        "蓝色" -> R.drawable.shape_bg_487ffb_4dp
                        else -> 0
                    }
                    // A null colour still reaches here as an empty string, giving empty text, and
                    // resId 0 clears any earlier background.
                    binding.tvLicenseColor.run {
                        text = it
                        setBackgroundResource(resId)
                    }
                }

                // Missing numbers show as 0 with their unit, such as "0m" for a null truckLength;
                // below, a tonnage string "12.5" becomes "12500.0kg", and a null or unparsable one
                // gives "0.0kg".
                binding.tvLength.text = "${truckLength ?: 0}m"
                binding.tvVolume.text = "${capacity ?: 0}m³"
                // Tonnage is given in tonnes, shown in kilograms
                binding.tvMass.text = "${(tonnage?.toDoubleOrNull() ?: 0.0) * 1000}kg"
                binding.tvWeight.text = "${loadWeight ?: 0}kg"
            }
        }
    }
}
