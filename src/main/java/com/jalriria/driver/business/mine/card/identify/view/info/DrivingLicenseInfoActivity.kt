/*
 * Shows a driver's licence and vehicle licence details screen. initData asks the view model for
 * vehicle info, and the observers show toasts, a loading dialog while a request runs, and fill the
 * views from the first entry of the returned list. The two licence image values from that entry
 * are kept in fields so that a tap on either card image opens it through ImageAnimationProvider.
 */
package com.jalriria.driver.business.mine.card.identify.view.info

import android.view.View
import androidx.activity.viewModels
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.hjq.toast.Toaster
import com.orhanobut.logger.Logger
import com.jalriria.driver.base.BaseActivity
import com.jalriria.driver.base.databinding.BaseLayoutTitleGrayBinding
import com.jalriria.driver.base.provider.DataStoreProvider
import com.jalriria.driver.business.mine.card.identify.model.ViewModelIdentify
import com.jalriria.driver.business.mine.card.identify.view.ImageAnimationProvider
import com.jalriria.driver.business.widget.provider.CoilLoaderProvider
import com.jalriria.driver.databinding.ActivityDrivingLicenseInfoBinding
import com.jalriria.driver.utils.TimeUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

class DrivingLicenseInfoActivity : BaseActivity() {

    private val binding by lazy { ActivityDrivingLicenseInfoBinding.inflate(layoutInflater) }
    private val titleBinding by lazy { BaseLayoutTitleGrayBinding.bind(binding.root) }

    /**
     * Both fields start empty and are overwritten on each non-empty list update, so a tap before
     * data arrives passes an empty string.
     */
    private var resId2: String = ""
    private var resId1: String = ""

    private val viewModel: ViewModelIdentify by viewModels()

    override fun getRootView(): View = binding.root

    override fun initView() {

        titleBinding.tvTitle.text = "驾驶证/行驶证"


        titleBinding.ivBack.setOnClickListener { finish() }



        binding.ivCard1.setOnClickListener {

            ImageAnimationProvider.setImageAnimation(this , binding.ivCard1 , resId1)
        }

        binding.ivCard2.setOnClickListener {
                ImageAnimationProvider.setImageAnimation(this , binding.ivCard2 , resId2)
        }
    }

    override fun initData() {

        viewModel.getVehicleInfo()
    }

    override fun initObserve() {
        viewModel.tipMsg.observe(this){
            Toaster.show(it)
        }

        viewModel.sendRequest.observe(this){
            // True shows the loading dialog and false dismisses it.
            if (it) showMyDialog() else dismissMyDialog()
        }

        viewModel.identifyVehicleInfo.observe(this){

            // A null or empty list leaves the views as they were, and only the first entry is
            // shown.
            if (it.isNullOrEmpty()) return@observe

            val cardInfo = it[0]

            resId1 = cardInfo.driverLicense ?: ""
            resId2 = cardInfo.drivingLicense ?: ""


            CoilLoaderProvider.INSTANCE.loadNetworkImage(binding.ivCard1 ,resId1)
            CoilLoaderProvider.INSTANCE.loadNetworkImage(binding.ivCard2 ,resId2)

            binding.tvVehicleNumber.text = cardInfo.truckNumber ?: ""
            binding.tvVehicleType.text = cardInfo.model ?: ""
            // Reads the stored user name synchronously; read errors fall back to empty preferences
            binding.tvPersonName.text = runBlocking {
                DataStoreProvider.instance.data.catch {
                    Logger.d(it.stackTraceToString())
                    emit(emptyPreferences())
                }.map {
                    // A missing userName key gives an empty name.
                    it[stringPreferencesKey("userName")]?: ""
                }.first()
            }

            // The date is held as text of a millisecond count. Null becomes "0", which formats
            // time zero, and text that is not a whole number makes toLong throw.
            binding.tvDate.text = TimeUtils.formatTime((cardInfo.certificationDate ?: "0").toLong() , "yyyy-MM-dd")
            binding.tvPlateColor.text = cardInfo.color ?: ""
            // A null length shows "0m".
            binding.tvVehicleLength.text = "${cardInfo.truckLength ?: 0}m"
            binding.tvVolume.text = "${cardInfo.capacity ?: 0}m³"
            // Works for any numeric type by going through text, and turns tonnes into kilograms:
            // 2.5 gives "2500.0kg", and null or text that is no number gives "0.0kg".
            binding.tvGrossMass.text = "${((cardInfo.tonnage?:0).toString().toDoubleOrNull() ?: 0.0) * 1000}kg"
            // The load weight is shown as given with "kg" added, without the tonne-to-kilogram
            // scaling used for gross mass.
            binding.tvLoadMass.text = "${cardInfo.loadWeight ?: 0}kg"
        }
    }
}
