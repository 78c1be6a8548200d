/*
 * Shows a paged list of orders from ViewModelMine in a RecyclerView, wrapped by a status adapter
 * that switches between the list, an empty view and error views. The first onResume requests page
 * 1. Pull-to-refresh resets pageIndex to 1, and load-more increments it before requesting.
 * Responses arrive through completedLiveData and either replace or append the single list item,
 * depending on whether pageIndex is above 1. The error and load-finished observers stop the
 * refresh layout's refresh and load-more animations.
 */
package com.jalriria.driver.mine.order

import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.jalriria.components.adapter.BaseAdapter
import com.jalriria.components.adapter.ItemViewType
import com.jalriria.components.adapter.StatusWrapperAdapter
import com.jalriria.components.base.http.ext.Error
import com.jalriria.components.base.view.BaseFragment
import com.jalriria.components.toast.ToastUtils
import com.jalriria.driver.databinding.FragmentToBePickUpBinding
import com.jalriria.driver.mine.model.ViewModelMine
import com.jalriria.driver.task.adapter.ViewTypeTaskOrderList
import com.jalriria.driver.task.model.entity.PickUpTaskDetailBean

/**
 * Implements OnRetryListener so the status adapter's retry action reloads the current page through
 * onRetry.
 */
class CompletedFragment : BaseFragment(), StatusWrapperAdapter.OnRetryListener {
    companion object {
        @JvmStatic
        fun newInstance(): CompletedFragment {
            return CompletedFragment()
        }
    }

    private lateinit var binding: FragmentToBePickUpBinding
    private val viewModel: ViewModelMine by viewModels()
    private lateinit var baseAdapter: BaseAdapter
    private var list: MutableList<ItemViewType> = mutableListOf()
    private val data = mutableListOf<PickUpTaskDetailBean>()
    /**
     * The 1-based page number sent with each request; it also decides whether a response replaces
     * or appends rows.
     */
    private var pageIndex = 1
    /**
     * Set on the first onResume so that later resumes do not fetch again.
     */
    private var isLoadDataTag = false
    private lateinit var statusAdapter: StatusWrapperAdapter

    override fun getRootView(): View {
        binding = FragmentToBePickUpBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun initView() {
        initRecyclerView()
    }

    override fun initData() {
    }

    private fun initRecyclerView() {
        // Starts with one list item bound to the still-empty data list, so the adapter has content
        // before any response arrives.
        list.add(ViewTypeTaskOrderList(getHostActivity()!!, data, null, 3, false, false))
        baseAdapter = BaseAdapter(getHostActivity()!!, list)
        statusAdapter = StatusWrapperAdapter(baseAdapter)
        statusAdapter.setOnRetryListener(this)
        binding.rvLayout.layoutManager = LinearLayoutManager(getHostActivity()!!)
        binding.rvLayout.adapter = statusAdapter
        // Load-more stays off until a response shows that more pages exist.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableAutoLoadMore(false)
        statusAdapter.showNormal()
    }

    override fun initObserve() {
        binding.refreshLayout.setOnRefreshListener {
            pageIndex = 1
            getData(false)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // Incremented before the request, so the response observer sees the page number that
            // was asked for.
            pageIndex++
            getData(false)
        }
        viewModel.tipMsg.observe(this) {
            ToastUtils.show(it)
        }
        viewModel.completedLiveData.observe(this, Observer {

            // For example, totalPage 3 with pageIndex 2 keeps load-more on, while pageIndex 3
            // turns it off.
            binding.refreshLayout.setEnableLoadMore(it.totalPage > pageIndex)
            if (!it.rows.isNullOrEmpty()) {
                // The adapter list holds a single item wrapping this response's rows; page 1
                // replaces the shown data, while later pages go through setLoadMoreData.
                list.clear()
                list.add(ViewTypeTaskOrderList(getHostActivity()!!, it.rows, null, 3, false, false))
                if (pageIndex > 1) {
                    baseAdapter.setLoadMoreData(list)
                } else {
                    baseAdapter.setForceRefreshData(list)
                }
                statusAdapter.showNormal()
            } else {
                // An empty later page only shows a toast and keeps the existing rows; an empty
                // first page clears the adapter and shows the empty view.
                if (pageIndex > 1) {
                    ToastUtils.show("暂无更多数据")
                } else {
                    baseAdapter.setEmptyData()
                    statusAdapter.showEmpty()
                }
            }
        })
        viewModel.onNetErrorLiveData.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // Only the NETWORK_ERROR code shows the network error view; any other code shows the
            // server error view.
            if (it != Error.NETWORK_ERROR.code) {
                statusAdapter.showServerError()
            } else {
                statusAdapter.showNetworkError()
            }
        }
        viewModel.completedLoadLiveData.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
        viewModel.requestMsg.observe(this) { isShow ->
            if (isShow) {
                showMyDialog()
            } else {
                dismissMyDialog()
            }
        }
    }

    private fun getData(isShow: Boolean) {
        // Requests 10 rows per page. isShow is true only for the first load and retries, and false
        // for refresh and load-more.
        viewModel.getMineOrder("6", "", pageIndex, 10, isShow)
    }

    override fun onResume() {
        super.onResume()
        if (!isLoadDataTag) {
            isLoadDataTag = true
            getData(true)
        }
    }

    /**
     * Retries with the current pageIndex, so after a failed load-more it asks for that same page
     * again.
     */
    override fun onRetry() {
        getData(true)
    }
}
