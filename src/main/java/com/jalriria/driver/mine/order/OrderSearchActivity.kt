/*
 * Searches the driver's own orders by a typed order number and shows the results in a paged,
 * pull-to-refresh list. Refresh, the keyboard search action and retry all funnel into searchData,
 * which reads the text box and asks ViewModelMine for the page held in pageIndex. The
 * searchOrderLiveData observer reads that same pageIndex to choose between replacing the first
 * page and appending later ones. StatusWrapperAdapter wraps BaseAdapter so empty, error and normal
 * states can be switched over the list.
 */
package com.jalriria.driver.mine.order

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.jalriria.components.adapter.BaseAdapter
import com.jalriria.components.adapter.ItemViewType
import com.jalriria.components.adapter.StatusWrapperAdapter
import com.jalriria.components.base.view.BaseActivity
import com.jalriria.components.toast.ToastUtils
import com.jalriria.driver.R
import com.jalriria.driver.databinding.ActivityOrderSearchBinding
import com.jalriria.driver.mine.adapter.ViewTypeMineOrder
import com.jalriria.driver.mine.model.ViewModelMine
import com.jalriria.driver.mine.model.entity.MineOrderResult
import com.jalriria.driver.task.adapter.ViewTypeTaskOrder
import com.jalriria.driver.base.utils.KeyboardUtil

class OrderSearchActivity : BaseActivity(), View.OnClickListener,
    StatusWrapperAdapter.OnRetryListener {
    private lateinit var binding: ActivityOrderSearchBinding
    private lateinit var baseAdapter: BaseAdapter
    private lateinit var statusAdapter: StatusWrapperAdapter
    private val viewModel: ViewModelMine by viewModels()
    /**
     * The entry at index 0 is built by initRecyclerView around data, so refilling data in place
     * updates the first page without a new view type.
     */
    private var list: MutableList<ItemViewType> = mutableListOf()
    private val data = mutableListOf<MineOrderResult.RowsBean>()

    /**
     * Refresh and the keyboard search reset this to 1 and load-more increments it, so a second
     * page is requested with 2.
     */
    private var pageIndex = 1

    override fun getRootView(): View {
      binding =  ActivityOrderSearchBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {

    }

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.color_F5F5F5).init()
        binding.ivSearchBar.setOnClickListener(this)
        binding.ivClear.setOnClickListener(this)
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        initRecyclerView()
    }

    override fun initObserve() {
        binding.refreshLayout.setOnRefreshListener {
            pageIndex = 1
            searchData()
        }

        binding.refreshLayout.setOnLoadMoreListener {
            pageIndex++
            searchData()
        }
        viewModel.tipMsg.observe(this) {
            ToastUtils.show(it)
        }
        viewModel.requestMsg.observe(this) {
            if (it) {
                showMyDialog()
            } else {
                dismissMyDialog()
            }
        }
        viewModel.searchOrderLiveData.observe(this) {
            // Any null or empty reply, whatever the page, clears the adapter and shows the empty
            // state.
            if (it == null || it.rows.isNullOrEmpty()) {
                ToastUtils.show("未搜索到订单信息")
                baseAdapter.setEmptyData()
                statusAdapter.showEmpty()
            } else {
                // After one load-more, pageIndex is 2 and the rows become a new ViewTypeTaskOrder
                // entry, giving [first page, page 2].
                if (pageIndex > 1) {
                    list.add(ViewTypeTaskOrder(this, it.rows))
                    baseAdapter.setForceRefreshData(list)
                } else {
                    data.clear()
                    data.addAll(it.rows)
                    // Items added for later pages are dropped so only the first page remains.
                    list.subList(1, list.size).clear()
                    baseAdapter.setForceRefreshData(list)
                }
                statusAdapter.showNormal()
            }
        }

        // Returning true consumes only the search action, and every other action is passed on.
        binding.etSearchBar.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtil.hideSoftInput(this, binding.etSearchBar)
                pageIndex = 1
                searchData()
                return@setOnEditorActionListener true;
            }
            false
        }

        viewModel.onNetErrorLiveData.observe(this) {
            statusAdapter.showNetworkError();
        }
        viewModel.onErrorLiveData.observe(this) {
            // Both spinners are stopped because the error may answer either a refresh or a
            // load-more.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            statusAdapter.showServerError()
        }
        viewModel.completedLoadLiveData.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
    }

    private fun searchData() {
        val searchContent = binding.etSearchBar.text.toString().trim()
        // With blank input no request is sent, so the spinners are stopped here instead of by
        // completedLoadLiveData.
        if (searchContent.isEmpty()) {
            ToastUtils.show("请输入搜索单号")
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        } else {
            viewModel.getMineOrder("", searchContent, pageIndex, 10, true)
        }
    }

    private fun initRecyclerView() {

        list.add(ViewTypeMineOrder(this,data))
        baseAdapter = BaseAdapter(this, list)
        statusAdapter = StatusWrapperAdapter(baseAdapter)
        statusAdapter.setOnRetryListener(this)
        binding.rvLayout.layoutManager = LinearLayoutManager(this)
        binding.rvLayout.adapter = statusAdapter
        // The list opens in its empty state until the first search returns.
        statusAdapter.showEmpty()
    }

    /**
     * The search-bar icon closes the screen, while the clear icon only empties the text and leaves
     * the results shown.
     */
    override fun onClick(v: View?) {
        if (v == binding.ivSearchBar) {
            this.finish()
        }else if(v == binding.ivClear){
            binding.etSearchBar.setText("")
        }
    }

    /**
     * Retry reuses the current pageIndex, so it repeats the page that failed.
     */
    override fun onRetry() {
        searchData()
    }

}
