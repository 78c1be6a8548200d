/*
 * Loads the upgrade log through MineViewModel and shows its rows in a pull-to-refresh list drawn
 * with a timeline decoration. Pull-to-refresh and the page state's retry action both call the same
 * view-model request. The LiveData observers turn the results into the loading dialog, the end of
 * the refresh spinner, an empty, error or network-error page, or a new set of rows. initData sets
 * up the page state before it sends the first request.
 */
package com.jalriria.driver.business.mine.tools.setting

import android.view.View
import androidx.activity.viewModels
import com.hjq.toast.Toaster
import com.jalriria.driver.R
import com.jalriria.driver.base.BaseActivity
import com.jalriria.driver.base.databinding.BaseLayoutTitleBinding
import com.jalriria.driver.base.widget.pagestate.ZTWPageState
import com.jalriria.driver.base.widget.pagestate.ZTWPageStateLayout
import com.jalriria.driver.business.mine.primary.model.MineViewModel
import com.jalriria.driver.business.mine.tools.setting.adapter.UpgradeLogAdapter
import com.jalriria.driver.business.mine.tools.setting.model.RowsBean
import com.jalriria.driver.databinding.ActivityUpgradeLogBinding
import com.jalriria.driver.widget.TimeLineDecoration

class UpgradeLogActivity : BaseActivity() {

    private val binding by lazy { ActivityUpgradeLogBinding.inflate(layoutInflater) }

    /**
     * Finds the shared title bar views inside the activity's own root, so the activity layout has
     * to contain that title layout.
     */
    private val titleBinding by lazy { BaseLayoutTitleBinding.bind(binding.root) }

    override fun getRootView(): View {
        return binding.root
    }

    private lateinit var pageState: ZTWPageStateLayout
    private lateinit var adapter: UpgradeLogAdapter

    private val viewModel by viewModels<MineViewModel>()

    private val list = mutableListOf<RowsBean>()

    override fun initView() {
        changeStatusBarColor(this, R.color.white)
        titleBinding.apply {
            tvTitle.text = "更新日志"
            ivBack.setOnClickListener {
                finish()
            }
        }
        binding.apply {
            // Reloads the whole log; the observers below stop the refresh indicator when a result
            // or status comes back.
            refreshLayout.setOnRefreshListener {
                getUpgradeLog()
            }
        }
    }

    override fun initData() {
        initPageState()
        initAdapter()
        getUpgradeLog()
    }

    override fun initObserve() {
        viewModel.tipMsg.observe(this) {
            Toaster.show(it)
        }
        viewModel.sendRequest.observe(this) {
            // true shows the blocking progress dialog and false dismisses it.
            if (it!!) {
                showMyDialog()
            } else {
                dismissMyDialog()
            }
        }
        viewModel.completeRequest.observe(this) {
            binding.refreshLayout.finishRefresh()
        }
        viewModel.showLayoutStatus.observe(this) {
            // Both the refresh and load-more indicators are stopped because the same status can
            // end either gesture.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // 0: empty, 1: error, anything else: network error
            when (it) {
                0 -> {
                    pageState.showEmpty()
                }

                1 -> {
                    pageState.showError()
                }

                else -> {
                    pageState.showNetworkError()
                }
            }
        }
        viewModel.upgradeLog.observe(this) {
            // A null or empty result only switches to the empty page, so the rows already in list
            // stay as they were.
            if (it.isNullOrEmpty()) {
                pageState.showEmpty()
            } else {
                pageState.showSuccess()
                list.clear()
                list.addAll(it)
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun initAdapter() {
        // The adapter keeps this same list instance, so the rows the observer puts in place of
        // those in `list` appear after notifyDataSetChanged.
        adapter = UpgradeLogAdapter(list)
        binding.rvLayout.adapter = adapter
        binding.rvLayout.addItemDecoration(TimeLineDecoration(this))
    }

    private fun initPageState() {
        // The page state wraps the list, and its retry callback sends the request again.
        pageState = ZTWPageState.createPageState(binding.rvLayout) {
            getUpgradeLog()
        }
        pageState.showLoading()
    }

    private fun getUpgradeLog() {
        viewModel.getUpgradeLog()
    }
}
