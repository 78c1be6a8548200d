/*
 * Starts downloading the upgrade file and opens a progress dialog, handing the dialog's progress,
 * status and install views to the fragment so its download updates can reach them.
 */
package com.jalriria.driver.business.mine.primary

import androidx.fragment.app.FragmentManager

import com.jalriria.driver.R
import com.jalriria.driver.business.mine.tools.setting.model.UpgradeVersionResult
import com.jalriria.driver.business.widget.provider.UpgradeVersionProvider

/**
 * 下载更新操作
 *
 * @property fragment  fragment
 * @property result 版本更新实体
 * @property manager 碎片管理器
 */
internal class UpgradeDownloadAction(
    private val fragment: MineFragment,
    private val result: UpgradeVersionResult,
    private val manager: FragmentManager,
) : () -> Unit {
    override fun invoke() {
        // A null resource id is passed on as an empty string rather than skipped.
        fragment.viewModel.downloadFile(result.resourcesId.orEmpty())
        UpgradeVersionProvider.INSTANCE.showProgressDialog(manager) { view ->
            view.apply {
                // These fragment fields are assigned only when the dialog passes its view to this
                // callback.
                fragment.tvProgress = findViewById(R.id.tv_progress)
                fragment.progressBar = findViewById(R.id.progressBar)
                fragment.tvDownloadStatus = findViewById(R.id.tv_download_status)
                fragment.tvInstall = findViewById(R.id.tv_install)
            }
        }
    }
}
