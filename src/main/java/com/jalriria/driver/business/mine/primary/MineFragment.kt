/*
 * Shows the driver's profile screen: avatar, masked phone, identity status, wallet, vehicle and
 * order shortcuts, plus an in-app APK upgrade flow. Profile fields are read from DataStoreProvider
 * in updateUserInfo, which runs again on first load, on the "update_user_info" bus event and
 * whenever MineViewModel publishes getUserInfo. Pull-to-refresh and "refresh_identify_status" ask
 * the view model to fetch user info, and completeRequest ends the refresh spinner. Upgrade data
 * from the view model opens a dialog, and the progress and completion observers write into the
 * nullable progress views. The downloaded file is kept in apkFileList so that onActivityResult can
 * repeat the install-permission check.
 */
package com.jalriria.driver.business.mine.primary

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.hjq.toast.Toaster
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.jalriria.driver.R
import com.jalriria.driver.base.BaseFragment
import com.jalriria.driver.base.provider.DataStoreProvider
import com.jalriria.driver.business.mine.primary.model.MineViewModel
import com.jalriria.driver.business.mine.tools.PlatformCustomer
import com.jalriria.driver.business.widget.provider.CoilLoaderProvider
import com.jalriria.driver.business.widget.provider.UpgradeVersionProvider
import com.jalriria.driver.databinding.FragmentMineBinding
import java.io.File
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

class MineFragment : BaseFragment() {

    /**
     * Inflated lazily on first access, so getRootView and every later binding use share one view
     * tree.
     */
    internal val binding: FragmentMineBinding by lazy { FragmentMineBinding.inflate(layoutInflater) }

    internal val viewModel by viewModels<MineViewModel>()

    /**
     * Holds at most the latest downloaded APK; downloadComplete clears it before adding, so index
     * 0 is always the most recent file.
     */
    private val apkFileList: MutableList<File> = mutableListOf()

    /**
     * These four views are not set in this class; every observer touches them through safe calls,
     * so updates are skipped while they are null.
     */
    internal var progressBar: ProgressBar? = null
    internal var tvProgress: TextView? = null
    internal var tvDownloadStatus: TextView? = null
    internal var tvInstall: TextView? = null

    override fun getRootView(): View = binding.root

    override fun initView() {

        // Only requests new data; the spinner is stopped by the completeRequest observer in
        // initObserve.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.getUserInfo()
        }

        //点击钱包
        binding.textWallet.setOnClickListener {
            // Toggles between tvBalance and tvBalanceStr: whichever is showing is hidden and the
            // other is shown.
            if (binding.tvBalanceStr.isVisible) {
                binding.tvBalance.visibility = View.VISIBLE
                binding.tvBalanceStr.visibility = View.GONE
            } else {
                binding.tvBalance.visibility = View.GONE
                binding.tvBalanceStr.visibility = View.VISIBLE
            }
        }

        //点击头像
        binding.ivUserInfoBg.setOnClickListener {
            TheRouter.build("/user_info").navigation()
        }

        //点击已完成订单
        binding.tvOrderCompleted.setOnClickListener {
            TheRouter.build("/order_completed").navigation()
        }

        //点击异常订单
        binding.tvOrderException.setOnClickListener {
            TheRouter.build("/order_abnormal").navigation()
        }

        //点击司机证件信息
        binding.tvUserCard.setOnClickListener {
            // Any driverType of 3 or above gets a toast instead of navigating to the certificate
            // screen.
            if(viewModel.driverType >= 3){
                Toaster.show("TMS司机无相关信息")
            }else{
                TheRouter.build("/user_card").navigation()
            }
        }

        //联系客服
        binding.tvCustomer.setOnClickListener {
            // The dial intent only fills in the number in the dialer, so no call permission is
            // needed.
            PlatformCustomer.INSTANCE.showCustomerTel(childFragmentManager) { tel ->
                //拨打客服电话
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$tel")))
            }
        }

        //问题反馈
        binding.tvFeedback.setOnClickListener {
            TheRouter.build("/user_feedback").navigation()
        }

        //点击设置
        binding.tvSetting.setOnClickListener {
            TheRouter.build("/user_setting").navigation()
        }

        //点击钱包卡片
        binding.clWallet.setOnClickListener {
            TheRouter.build("/wallet").navigation()
        }
        //点击车辆卡片
        binding.clVehicle.setOnClickListener {
            TheRouter.build("/vehicle").navigation()
        }

    }

    /**
     * Shows cached profile data first, then checks for an upgrade with the argument false.
     */
    override fun initData() {
        updateUserInfo()
        viewModel.upgradeVersion(false)
    }

    override fun initObserve() {

        //下拉刷新
        viewModel.completeRequest.observe(this) {
            // Fires for every completed user-info request, so the spinner also stops for fetches
            // not started by pull-to-refresh.
            binding.refreshLayout.finishRefresh()
        }

        //更新用户信息
        LiveEventBus.get("update_user_info", Int::class.java).observe(this)
        {
            //协程更新用户信息
            DataStoreProvider.jobScope.launch {
                // updateUserInfo starts its own coroutine on jobScope, so this outer launch only
                // wraps that call.
                updateUserInfo()
            }
        }

        //刷新身份识别状态
        LiveEventBus.get("refresh_identify_status", Boolean::class.java).observe(this) {
            // The event's Boolean value is ignored; any post triggers a fresh fetch.
            viewModel.getUserInfo()
        }

        //更新用户信息
        viewModel.getUserInfo.observe(this) {
            updateUserInfo()
        }

        //版本升级
        viewModel.upgradeVersion.observe(this) { data ->
            val fm = childFragmentManager
            // A null forceUpdate is passed as 0. UpgradeDownloadAction receives this fragment, the
            // data and the child FragmentManager.
            UpgradeVersionProvider.INSTANCE.showUpdateVersion(
                data.splitMarks,
                data.forceUpdate ?: 0,
                fm,
                //立即更新
                UpgradeDownloadAction(this, data, fm)
            )
        }

        // Progress is multiplied by 100 for both views, e.g. 0.4567 gives the text "45.67%" and
        // the bar value 45.
        viewModel.downloadProgress.observe(this) { progress: Float ->
            tvProgress?.text = DecimalFormat("0.00").format(progress * 100) + "%"
            progressBar?.progress = (progress * 100).toInt()
        }

        // Swaps the status text for the install button, then checks install permission right away.
        viewModel.downloadComplete.observe(this) { file ->
            apkFileList.clear()
            apkFileList.add(file)
            //下载完成提示安装
            tvDownloadStatus?.visibility = View.GONE
            tvInstall?.visibility = View.VISIBLE
            //先检测是否有权限安装APK
            viewModel.checkInstallPermission(getHostActivity()!!, file)
            // The button repeats the same permission check, so the user can retry after leaving
            // the prompt.
            tvInstall?.setOnClickListener {
                viewModel.checkInstallPermission(getHostActivity()!!, file)
            }
        }
    }

    /**协程更新用户信息*/
    @SuppressLint("SetTextI18n")
    private fun updateUserInfo() {
        // Each key is read with first(), taking one snapshot value before the views are updated on
        // the main thread.
        DataStoreProvider.jobScope.launch {
            //获取头像
            val userHeadPortrait = DataStoreProvider.getStringValue("userHeadPortrait").first()
            //获取电话号
            val userPhone = DataStoreProvider.getStringValue("userPhone").first()
            //获取姓名
            val userName = DataStoreProvider.getStringValue("userName").first()
            //身份证鉴定状态
            val userIdCard = DataStoreProvider.getIntValue("userIdCard").first()
            //驾驶证鉴定状态
            val userDriverLicense = DataStoreProvider.getIntValue("userDriverLicense").first()
            //获取钱包余额
            val userBalance = DataStoreProvider.getDoubleValue("userBalance").first()
            //获取车型
            val userVehicleType = DataStoreProvider.getStringValue("userVehicleType").first()
            //获取车长
            val userVehicleLength = DataStoreProvider.getStringValue("userVehicleLength").first()
            //获取车牌号
            val userVehicleLicense = DataStoreProvider.getStringValue("userVehicleLicense").first()

            withContext(Dispatchers.Main) {
                // The fragment may have been detached while the values were read, so views are
                // left untouched in that case.
                if (!isAdded || getHostActivity() == null) return@withContext
                //加载头像
                if (userHeadPortrait.isNotEmpty()) {
                    CoilLoaderProvider.INSTANCE.loadAvatarImage(binding.ivUserInfoBg, userHeadPortrait)
                }
                //设置电话号码
                setPhoneContent(userPhone, userName)
                //鉴定状态 id 司机
                setIdentifyStatus(
                    idStatus = userIdCard,
                    driverStatus = userDriverLicense
                )
                //设置钱包状态
                setWalletStatus(userDriverLicense == 1, userBalance)
                //设置车辆状态
                setVehicleStatus(
                    isShow = userDriverLicense == 1,
                    type = userVehicleType,
                    length = userVehicleLength,
                    licence = userVehicleLicense
                )
                //订单卡片显示
                setOrderCardStatus(userDriverLicense == 1)
            }

        }

    }

    /**设置电话号码和名字显示*/
    internal fun setPhoneContent(phone: String, nameStr: String) {
        var content = phone
        // An 11-character number has characters 3 to 6 replaced, e.g. "12345678901" becomes
        // "123****8901"; other non-empty values are shown as they are.
        if (phone.length == 11) {
            //隐藏中间四位
            content = phone.replaceRange(3, 7, "****")
        } else if (phone.isEmpty()) {
            // An empty phone falls back to the name.
            content = nameStr
        }
        binding.tvPhone.text = content
    }

    /**鉴定状态*/
    internal fun setIdentifyStatus(idStatus: Int, driverStatus: Int) {
        //状态标识
        val frameResId = viewModel.getIdentifyFrameResId(idStatus, driverStatus)
        //字体颜色
        val colorResId = viewModel.getIdentifyColorResId(idStatus, driverStatus)
        //识别文本
        val text = viewModel.getIdentifyText(idStatus, driverStatus)
        // Background, colour and text are all derived in the view model from the same pair of
        // status codes, so the three stay in step.
        binding.tvStatus.setBackgroundResource(frameResId)
        binding.tvStatus.setTextColor(ContextCompat.getColor(getHostActivity()!!, colorResId))
        binding.tvStatus.text = text
    }

    /**订单卡片*/
    internal fun setOrderCardStatus(isShow: Boolean) {
        // Like the wallet and vehicle cards, this card is shown only when userDriverLicense equals
        // 1.
        if (isShow) {
            binding.clQuickMenu.visibility = View.VISIBLE
        } else {
            binding.clQuickMenu.visibility = View.GONE
        }
    }

    /**钱包卡片状态*/
    internal fun setWalletStatus(isShow: Boolean, userBalance: Double) {
        //钱包布局显示与隐藏
        if (isShow) {
            binding.clWallet.visibility = View.VISIBLE
            // The Double is shown with Kotlin's default formatting, e.g. 12.5 shows as "12.5".
            binding.tvBalance.text = "${userBalance}"
        } else {
            binding.clWallet.visibility = View.GONE
        }
    }

    /**车辆信息显示*/
    internal fun setVehicleStatus(
        isShow: Boolean,
        type: String,
        length: String,
        licence: String) {
        if (isShow) {
            binding.clVehicle.visibility = View.VISIBLE
            binding.tvVehicleNumber.text = licence
            // A stored length of "4.2" is shown as "4.2m".
            binding.tvVehicleLength.text = "${length}m"
            binding.tvVehicleType.text = type
        } else {
            binding.clVehicle.visibility = View.GONE
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 0 is handled; other codes fall through with no action.
        when (requestCode) {
            0 -> {
                // On RESULT_OK, the permission check is run again on the APK kept by the
                // downloadComplete observer.
                if (resultCode == Activity.RESULT_OK) {
                    //设置已经允许获取应用安装权限
                    viewModel.checkInstallPermission(getHostActivity()!!, apkFileList[0])
                }
            }
        }

    }

}
