/*
 * Shows a paged list of messages fetched through ViewModelMine, with pull-to-refresh, load-more
 * and tap-to-mark-read. Requests go out through getData with the current pageIndex, and results
 * come back only through LiveData observers, which update data and force-refresh the adapter.
 * StatusWrapperAdapter wraps BaseAdapter so the same RecyclerView can switch between the list and
 * empty, network-error or server-error views. Marking an unread item read triggers a reload from
 * page 1.
 */
package com.jalriria.driver.mine.message

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalriria.components.adapter.BaseAdapter
import com.jalriria.components.adapter.ItemViewType
import com.jalriria.components.adapter.StatusWrapperAdapter
import com.jalriria.components.base.http.ext.Error
import com.jalriria.components.base.view.BaseActivity
import com.jalriria.components.toast.ToastUtils
import com.jalriria.driver.databinding.ActivityInformationBinding
import com.jalriria.driver.mine.adapter.ViewTypeInformation
import com.jalriria.driver.mine.model.ViewModelMine
import com.jalriria.driver.mine.model.entity.InformationResult

/**
 * description：我的消息
 */
class InformationActivity : BaseActivity(), StatusWrapperAdapter.OnRetryListener,
    ViewTypeInformation.OnItemClickListener {

    private val viewModel by viewModels<ViewModelMine>()
    private lateinit var binding: ActivityInformationBinding
    private lateinit var statusAdapter: StatusWrapperAdapter
    private lateinit var baseAdapter: BaseAdapter
    /**
     * Holds the single ViewTypeInformation row type added in initRecyclerView; it is given to
     * BaseAdapter and passed again on each forced refresh.
     */
    private val list = mutableListOf<ItemViewType>()
    /**
     * Accumulates rows across pages: cleared when page 1 arrives, appended to on later pages.
     */
    private val data = mutableListOf<InformationResult.RowsBean>()
    /**
     * One-based page number; pull-to-refresh resets it to 1 and load-more increments it before the
     * request is sent.
     */
    private var pageIndex = 1

    override fun getRootView(): View {
        binding = ActivityInformationBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        // 标题栏
        binding.clTitle.tvTitleBar.text = "消息"
        // 返回点击
        binding.clTitle.tvBackBar.setOnClickListener {
            finish()
        }
        // Load-more cannot be triggered while the rows do not yet fill the screen.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        initRecyclerView()
    }

    override fun initData() {
        // The first load passes true to show the loading dialog; refresh and load-more pass false.
        getData(true)
    }

    override fun initObserve() {
        // 下拉刷新
        binding.refreshLayout.setOnRefreshListener {
            pageIndex = 1
            getData(false)
        }
        // 上拉加载
        binding.refreshLayout.setOnLoadMoreListener {
            pageIndex++
            getData(false)
        }
        // 提示错误信息
        viewModel.tipMsg.observe(this) {
            ToastUtils.show(it)
        }
        // 弹框控制
        viewModel.requestMsg.observe(this) {
            if (it) showMyDialog()
            else dismissMyDialog()
        }
        // 数据返回
        viewModel.msgListLiveData.observe(this) {
            // Null or empty rows switch to the empty view and skip the paging update below.
            if (it == null || it.rows.isNullOrEmpty()) {
                // 空界面
                baseAdapter.setEmptyData()
                statusAdapter.showEmpty()
                return@observe
            }

            // Load-more stays enabled only while pages remain: with totalPage 3, pageIndex 2
            // allows it and pageIndex 3 turns it off.
            binding.refreshLayout.setEnableLoadMore(it.totalPage > pageIndex)
            // 上拉加载更多
            if (pageIndex > 1) {
                // 重新向集合中重新设置数据
                data.addAll(it.rows)
                baseAdapter.setForceRefreshData(list)
            } else {
                // 下拉刷新
                data.clear()
                data.addAll(it.rows)
                baseAdapter.setForceRefreshData(list)
            }

            statusAdapter.showNormal()
        }
        // 刷新消息
        viewModel.upMsgReadLiveData.observe(this) {
            // After a message is marked read, the list is fetched again from page 1 without the
            // dialog.
            pageIndex = 1
            getData(false)
        }
        // 网络错误
        viewModel.onNetErrorLiveData.observe(this) {
            // 结束刷新
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // 网络异常
            if (it == Error.NETWORK_ERROR.code) {
                statusAdapter.showNetworkError()
                return@observe
            }
            statusAdapter.showServerError()
        }
        // 结束刷新
        viewModel.completedLoadLiveData.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * description：RecyclerView 设置
     */
    private fun initRecyclerView() {
        list.add(ViewTypeInformation(this, data, this))
        baseAdapter = BaseAdapter(this, list)
        // The wrapper is what the RecyclerView displays, and its retry action calls onRetry, which
        // reloads with the dialog.
        statusAdapter = StatusWrapperAdapter(baseAdapter)
        statusAdapter.setOnRetryListener(this)
        binding.rvLayout.layoutManager = LinearLayoutManager(this)
        binding.rvLayout.adapter = statusAdapter
    }

    /**
     * description：获取数据
     */
    private fun getData(isShow: Boolean) {
        // 获取消息列表
        viewModel.getMsgList(pageIndex, 20, isShow)
    }

    /**
     * description：错误界面重试
     */
    override fun onRetry() {
        getData(true)
    }

    /**
     * description：item点击
     */
    override fun onItemClick(bean: InformationResult.RowsBean) {
        // Only unread items (isRead == 0) send the mark-read request; clicking an already read
        // item does nothing.
        if (bean.isRead == 0) {
            viewModel.upReadMsg(bean.id.toString())
        }
    }
}
