/*
 * Shows the update history list that the view model loads, using two RecyclerViews. One is a
 * timeline list fed by BaseAdapter. The other wraps the same BaseAdapter in StatusWrapperAdapter
 * to show empty, network-error or server-error views. The list updateData is created in
 * initRecyclerView and handed to ViewTypeUpdateHistory, so later results are copied into that same
 * list. The three LiveData observers switch which RecyclerView is visible, and a retry from the
 * status view requests the data again.
 */
package com.jalriria.driver.mine

import android.view.View
import androidx.activity.viewModels
import com.jalriria.components.adapter.BaseAdapter
import com.jalriria.components.adapter.ItemViewType
import com.jalriria.components.adapter.StatusWrapperAdapter
import com.jalriria.components.base.http.ext.Error
import com.jalriria.components.base.view.BaseActivity
import com.jalriria.components.toast.ToastUtils
import com.jalriria.driver.databinding.ActivityUpdateHisotryBinding
import com.jalriria.driver.mine.adapter.ViewTypeUpdateHistory
import com.jalriria.driver.mine.model.ViewModelMine
import com.jalriria.driver.mine.model.entity.UpdateHistoryResult
import com.jalriria.driver.widget.TimeLineDecoration

class UpdateHistoryActivity : BaseActivity(), StatusWrapperAdapter.OnRetryListener {

    private val viewModel by viewModels<ViewModelMine>()

    // 更新中心数据
    private var updateData: MutableList<UpdateHistoryResult.RowsBean>? = null

    /**
     * Holds the single ViewTypeUpdateHistory row type, which reads updateData, and is the list
     * given to BaseAdapter.
     */
    private var itemTypes: MutableList<ItemViewType>? = null
    private var baseAdapter: BaseAdapter? = null
    /**
     * Wraps baseAdapter to add status views and is shown only in recyclerViewEmpty.
     */
    private var wrapperAdapter: StatusWrapperAdapter? = null

    private lateinit var binding: ActivityUpdateHisotryBinding

    override fun getRootView() = ActivityUpdateHisotryBinding.inflate(layoutInflater).also {
        binding = it
    }.root

    override fun initData() {
        getData()
    }

    override fun initView() {
        binding.clTitle.tvTitleBar.text = "更新日志"
        binding.clTitle.tvBackBar.setOnClickListener { finish() }
        initRecyclerView()
    }

    override fun initObserve() {
        viewModel.apply {
            // The list is cleared and refilled in place because the row type keeps the list object
            // it was built with, so assigning a new list would not reach the adapter.
            updateHistoryLiveData.observe(this@UpdateHistoryActivity) {
                updateData?.clear()
                updateData?.addAll(it!!)
                baseAdapter?.setForceRefreshData(itemTypes!!)
                binding.recyclerViewEmpty.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            }

            // On an empty result the message is toasted, the base data is cleared, and the status
            // list replaces the timeline list.
            emptyState.observe(this@UpdateHistoryActivity) {
                ToastUtils.show(it)
                baseAdapter?.setEmptyData()
                wrapperAdapter?.showEmpty()
                binding.recyclerViewEmpty.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            }

            onErrorData.observe(this@UpdateHistoryActivity) {
                // Only a code equal to NETWORK_ERROR's code shows the network view; any other code
                // shows the server error view.
                if (it == Error.NETWORK_ERROR.code) wrapperAdapter?.showNetworkError() else wrapperAdapter?.showServerError()
                binding.recyclerViewEmpty.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            }
        }
    }

    private fun getData() {
        viewModel.getUpdateHistoryList()
    }

    private fun initRecyclerView() {
        updateData = mutableListOf()
        itemTypes = ArrayList()
        // The observer reads itemTypes with !!, so this setup must run before any result arrives.
        itemTypes!!.add(ViewTypeUpdateHistory(this, updateData))

        baseAdapter = BaseAdapter(this, itemTypes!!)
        wrapperAdapter = StatusWrapperAdapter(baseAdapter!!).also {
            it.showNormal()
            it.setOnRetryListener(this)
        }

        // The timeline decoration goes only on the main list; the status list gets the wrapper
        // instead.
        binding.recyclerView.addItemDecoration(TimeLineDecoration(this))
        binding.recyclerView.adapter = baseAdapter
        binding.recyclerViewEmpty.adapter = wrapperAdapter
    }

    /**
     * Invoked by the status adapter's retry action and sends the same request again.
     */
    override fun onRetry() = getData()
}
