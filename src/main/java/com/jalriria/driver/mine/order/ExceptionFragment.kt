/*
 * Shows a paged list of order rows for the current driver, loaded through
 * ViewModelMine.getMineOrder with the fixed arguments "5" and "" and a page size of 10. The
 * RecyclerView's adapter is a StatusWrapperAdapter around a BaseAdapter that holds one
 * ViewTypeTaskOrderList module, and the wrapper switches between the normal, empty and error
 * views. The first onResume starts the load. Pull-to-refresh resets pageIndex to 1 and load-more
 * increments it. The exceptionLiveData observer then uses pageIndex to choose between replacing
 * and appending rows, and the error and completion observers stop the refresh and load-more
 * animations.
 */
package com.jalriria.driver.mine.order

import android.view.View
import androidx.fragment.app.viewModels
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

class ExceptionFragment : BaseFragment(), StatusWrapperAdapter.OnRetryListener {
    private val viewModel by viewModels<ViewModelMine>()
    private lateinit var binding: FragmentToBePickUpBinding
    private lateinit var baseAdapter: BaseAdapter
    private lateinit var statusAdapter: StatusWrapperAdapter
    private val list = mutableListOf<ItemViewType>()
    /**
     * Set after the first onResume load so that later resumes do not fetch again; refresh,
     * load-more and retry still fetch on demand.
     */
    private var isLoadDataTag = false
    private val data = mutableListOf<PickUpTaskDetailBean>()
    /**
     * The page number is 1-based and sent with each request. The observer compares it with
     * totalPage, and a value above 1 means append rather than replace.
     */
    private var pageIndex = 1

    companion object {
        @JvmStatic
        fun newInstance(): ExceptionFragment {
            return ExceptionFragment()
        }
    }

    override fun getRootView(): View {
        binding = FragmentToBePickUpBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // Built with the still-empty data list so the adapter has a module before any response
        // arrives.
        val module =
            ViewTypeTaskOrderList(getHostActivity()!!, data, null, 2, false, false)
        list.add(module)
        baseAdapter = BaseAdapter(getHostActivity()!!, list)
        statusAdapter = StatusWrapperAdapter(baseAdapter)
        statusAdapter.setOnRetryListener(this)
        binding.rvLayout.layoutManager = LinearLayoutManager(getHostActivity()!!)
        binding.rvLayout.adapter = statusAdapter
        // Load-more stays off until a response reports more pages than the current pageIndex.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableAutoLoadMore(false)
        statusAdapter.showNormal()
    }

    override fun initData() {

    }

    override fun initObserve() {
        binding.refreshLayout.setOnRefreshListener {
            pageIndex = 1
            getData(false)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // Incremented before the request, so the observer sees the page that is being loaded.
            pageIndex += 1
            getData(false)
        }
        viewModel.tipMsg.observe(this) {
            ToastUtils.show(it)
        }
        viewModel.exceptionLiveData.observe(this@ExceptionFragment) {
            // For example, totalPage 3 with pageIndex 3 turns load-more off, while pageIndex 2
            // keeps it on.
            binding.refreshLayout.setEnableLoadMore(it.totalPage > pageIndex)
            if (it.rows.isNullOrEmpty()) { //为空
                // An empty later page keeps the rows already shown and only shows a toast; an
                // empty first page switches to the empty view.
                if (pageIndex > 1) {
                    ToastUtils.show("暂无更多数据")
                } else {
                    baseAdapter.setEmptyData()
                    statusAdapter.showEmpty()
                }
            } else { //有数据
                // The list is rebuilt with one new module that holds only this response's rows,
                // and that module is passed to either the append or the replace call.
                list.clear()
                list.add(
                    ViewTypeTaskOrderList(
                        getHostActivity()!!,
                        it.rows,
                        null,
                        2,
                        false,
                        false
                    )
                )
                if (pageIndex > 1) { //加载更多
                    baseAdapter.setLoadMoreData(list)
                } else {
                    baseAdapter.setForceRefreshData(list)
                }
                statusAdapter.showNormal()
            }
        }
        viewModel.onNetErrorLiveData.observe(this@ExceptionFragment) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // A network error code shows the network error view; any other code shows the server
            // error view.
            if (it == Error.NETWORK_ERROR.code) statusAdapter.showNetworkError()
            else statusAdapter.showServerError()
        }
        viewModel.completedLoadLiveData.observe(this@ExceptionFragment) {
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
        // isShow is true for the first load and for retries, and false for the swipe gestures.
        viewModel.getMineOrder("5", "", pageIndex, 10, isShow)
    }

    override fun onResume() {
        super.onResume()
        if (!isLoadDataTag) {
            getData(true)
            isLoadDataTag = true
        }
    }

    /**
     * Reloads the current pageIndex with isShow set to true.
     */
    override fun onRetry() {
        getData(true)
    }

}
