/*
 * Shows a paged, pull-to-refresh list of abnormal orders from GoodsViewModel and opens a detail
 * route when an item is tapped. initData builds the adapter and page-state overlay before
 * requesting page 1, since the observers use both. Refresh resets the shared page counter and
 * load-more increments it before each request. The observers then replace or append rows, toggle
 * load-more, and pick the empty or error state, decrementing the counter when a later page fails.
 */
package com.jalriria.driver.business.goods.abnormal

import android.view.View
import androidx.activity.viewModels
import com.hjq.toast.Toaster
import com.therouter.TheRouter
import com.jalriria.driver.base.BaseActivity
import com.jalriria.driver.base.databinding.BaseLayoutTitleGrayBinding
import com.jalriria.driver.base.widget.pagestate.ZTWPageState
import com.jalriria.driver.base.widget.pagestate.ZTWPageStateLayout
import com.jalriria.driver.business.goods.abnormal.adapter.AbnormalAdapter
import com.jalriria.driver.business.goods.abnormal.model.AbnormalDetailBean
import com.jalriria.driver.business.goods.model.GoodsViewModel
import com.jalriria.driver.databinding.ActivityAbnormalBinding

class AbnormalActivity : BaseActivity() {

    private val binding by lazy { ActivityAbnormalBinding.inflate(layoutInflater) }

    private val titleBinding by lazy { BaseLayoutTitleGrayBinding.bind(binding.root) }

    private val viewModel by viewModels<GoodsViewModel>()

    /**
     * Page 1 makes the observers replace the whole list or show a full-screen state; higher pages
     * append instead.
     */
    private var page = 1

    private lateinit var pageState: ZTWPageStateLayout

    private var adapter: AbnormalAdapter? = null

    /**
     * The adapter is given this list by reference, so it is changed in place and each change is
     * followed by a notify call.
     */
    private val list = mutableListOf<AbnormalDetailBean>()

    override fun getRootView(): View = binding.root

    override fun initView() {
        titleBinding.tvTitle.text = "异常单"
        titleBinding.ivBack.setOnClickListener {
            finish()
        }
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            viewModel.getAbnormalOrder(page, isShow = false)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            page++
            viewModel.getAbnormalOrder(page, isShow = false)
        }
    }

    override fun initData() {
        initAdapter()
        initPageState()
        viewModel.getAbnormalOrder(page, isShow = true)
    }

    override fun initObserve() {
        viewModel.apply {
            tipMsg.observe(this@AbnormalActivity) {
                Toaster.show(it)
            }
            sendRequest.observe(this@AbnormalActivity) {
                if (it) showMyDialog() else dismissMyDialog()
            }
            completeRequest.observe(this@AbnormalActivity) {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
            }
            showLayoutStatus.observe(this@AbnormalActivity) {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                when (it) {
                    // A failed first page shows a full-screen state; a later page only undoes its
                    // increment, so the next load-more retries the same page.
                    0 -> if (page == 1) pageState.showEmpty() else page--
                    1 -> if (page == 1) pageState.showError() else page--
                    else -> if (page == 1) pageState.showNetworkError() else page--
                }
            }
            getAbnormalOrder.observe(this@AbnormalActivity) {
                if (it.isNullOrEmpty()) {
                    if (page == 1) {
                        pageState.showEmpty()
                    } else {
                        Toaster.show("暂无异常单数据")
                    }
                    return@observe
                }
                pageState.showSuccess()
                // Load-more stays enabled only when a full page came back: 10 items keep it on, 7
                // turn it off.
                binding.refreshLayout.setEnableLoadMore(it.size >= 10)
                if (page > 1) {
                    list.addAll(it)
                    // addAll has already run, so the start index is the old size: with 10 rows and
                    // 10 new ones, insertion starts at 10.
                    adapter?.notifyItemRangeInserted(list.size - it.size, it.size)
                } else {
                    list.clear()
                    list.addAll(it)
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    private fun initAdapter() {
        adapter = AbnormalAdapter(list) {
            TheRouter.build("/abnormal_detail")
                    .withSerializable("abnormalInfo",it)
                    .navigation()
        }
        binding.rvLayout.adapter = adapter
    }

    private fun initPageState() {
        // Retrying from the overlay restarts at page 1 with isShow = true, the same as the first
        // load.
        pageState = ZTWPageState.createPageState(binding.rvLayout) {
            page = 1
            viewModel.getAbnormalOrder(page, isShow = true)
        }
        pageState.showLoading()
    }
}
