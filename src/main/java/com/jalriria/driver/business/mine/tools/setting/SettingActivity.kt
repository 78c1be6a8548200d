/*
 * Shows the settings screen and drives an in-app upgrade flow through MineViewModel. The account
 * security, privacy management and update log rows navigate through TheRouter routes, and the push
 * row opens the system notification settings. Tapping upgrade calls
 * viewModel.upgradeVersion(true). The upgradeVersion observer then shows an update dialog, and
 * confirming it starts downloadFile and opens a progress dialog whose views are captured into the
 * nullable fields. downloadProgress updates those views. downloadComplete stores the file and
 * starts the install-permission check. onActivityResult repeats that check with the stored file.
 */
package com.jalriria.driver.business.mine.tools.setting

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import cn.jpush.android.api.JPushInterface
import com.hjq.toast.Toaster
import com.therouter.TheRouter
import com.jalriria.driver.R
import com.jalriria.driver.base.BaseActivity
import com.jalriria.driver.base.databinding.BaseLayoutTitleBinding
import com.jalriria.driver.business.mine.primary.model.MineViewModel
import com.jalriria.driver.business.widget.provider.UpgradeVersionProvider
import com.jalriria.driver.databinding.ActivitySettingBinding
import java.io.File
import java.text.DecimalFormat

class SettingActivity : BaseActivity() {
    private val binding by lazy {
        ActivitySettingBinding.inflate(layoutInflater)
    }

    private val titleBinding by lazy {
        BaseLayoutTitleBinding.bind(binding.root)
    }

    internal val viewModel: MineViewModel by viewModels()

    /**
     * These stay null until the progress dialog hands over its view, so any progress or completion
     * events that arrive earlier are silently skipped by the safe calls below.
     */
    var progressBar: ProgressBar? = null
    var tvProgress: TextView? = null
    var tvDownloadStatus: TextView? = null
    var tvInstall: TextView? = null

    /**
     * Holds only the most recently downloaded APK, cleared and refilled on each completion, so
     * onActivityResult can read it at index 0.
     */
    private val apkFileList: MutableList<File> = mutableListOf()

    override fun getRootView(): View = binding.root

    override fun initView() {
        changeStatusBarColor(this, R.color.white)
        titleBinding.apply {
            tvTitle.text = "设置"
            ivBack.setOnClickListener {
                finish()
            }
        }
        binding.apply {
            tvAccountSecure.setOnClickListener {
                TheRouter.build("/user_account_secure").navigation()
            }
            tvPush.setOnClickListener {
                JPushInterface.goToAppNotificationSettings(this@SettingActivity)
            }
            tvPrivacy.setOnClickListener {
                TheRouter.build("/user_privacy_manage").navigation()
            }
            tvUpgrade.setOnClickListener {
                viewModel.upgradeVersion(true)
            }
            tvUpgradeLog.setOnClickListener {
                TheRouter.build("/update_log").navigation()
            }
        }
    }

    override fun initData() {
        checkPushState()
        binding.tvUpgradeVersion.text = viewModel.getCurrentVersionName()
    }

    override fun initObserve() {
        viewModel.tipMsg.observe(this) {
            Toaster.show(it)
        }
        viewModel.sendRequest.observe(this) {
            if (it) {
                showMyDialog()
            } else {
                dismissMyDialog()
            }
        }
        viewModel.upgradeVersion.observe(this) {
            UpgradeVersionProvider.INSTANCE.showUpdateVersion(
                it.splitMarks,
                it.forceUpdate ?: 0,
                supportFragmentManager
            ) {
                viewModel.downloadFile(it.resourcesId ?: "")
                UpgradeVersionProvider.INSTANCE.showProgressDialog(supportFragmentManager) { localView ->
                    tvProgress = localView.findViewById(R.id.tv_progress)
                    progressBar = localView.findViewById(R.id.progressBar)
                    tvDownloadStatus = localView.findViewById(R.id.tv_download_status)
                    tvInstall = localView.findViewById(R.id.tv_install)
                }
            }

        }
        viewModel.downloadProgress.observe(this) {
            // The emitted value is a fraction. For example, 0.4567 becomes the label "45.67%"
            // while the bar gets 45, since toInt truncates.
            tvProgress?.text = DecimalFormat("0.00").format(it * 100) + "%"
            progressBar?.progress = (it * 100).toInt()
        }
        viewModel.downloadComplete.observe(this) { file ->
            apkFileList.clear()
            apkFileList.add(file)
            tvDownloadStatus?.visibility = View.GONE
            tvInstall?.visibility = View.VISIBLE
            // The check runs as soon as the download finishes, and the install button repeats it
            // if the first attempt does not lead to installation.
            viewModel.checkInstallPermission(this, file)
            tvInstall?.setOnClickListener {
                viewModel.checkInstallPermission(this, file)
            }
        }
    }

    private fun checkPushState() {
        // Only a return value of 1 counts as enabled, and every other value shows the "not
        // enabled" text and the grey color.
        val open = JPushInterface.isNotificationEnabled(this) == 1
        val color = if (open) R.color.color_487FFB else R.color.color_90959b
        val state = if (open) "已开启" else "未开启"
        binding.tvPushState.text = state
        binding.tvPushState.setTextColor(ContextCompat.getColor(this, color))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result is acted on only when the request code is 0 and the result code is -1
        // (Activity.RESULT_OK). In that case the install-permission check is retried with the
        // stored APK.
        if (requestCode == 0 && resultCode == -1) {
            viewModel.checkInstallPermission(this, apkFileList[0])
        }
    }
}
