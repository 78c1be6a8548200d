/*
 * Shows the driver's received orders as groups, with pull-to-refresh, paging and page states for
 * empty, error and offline results. Every request goes through GoodsViewModel.getReceivedNewOrder
 * with the shared page counter. LiveData observers toast messages, toggle a dialog, stop the
 * refresh spinners, switch page states, and filter each returned map of groups into the map given
 * to the adapter. The counter decides whether results replace or extend the list.
 */
package com.jalriria.driver.business.goods.list

import android.view.View
import androidx.fragment.app.viewModels
import com.hjq.toast.Toaster
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.jalriria.driver.base.BaseFragment
import com.jalriria.driver.base.widget.pagestate.ZTWPageState
import com.jalriria.driver.base.widget.pagestate.ZTWPageStateLayout
import com.jalriria.driver.business.goods.list.adapter.OrderReceivedNewAdapter
import com.jalriria.driver.business.goods.list.model.OrderDetailBean
import com.jalriria.driver.business.goods.model.GoodsViewModel
import com.jalriria.driver.databinding.FragmentGoodsListNewBinding

class ReceivedOrderFragment : BaseFragment() {

    private val viewModel by viewModels<GoodsViewModel>()
    private lateinit var pageState: ZTWPageStateLayout
    /**
     * One-based page number; refresh and retry reset it to 1, and observers show whole-page states
     * only when it is 1.
     */
    private var page = 1
    private var adapter: OrderReceivedNewAdapter? = null
    /**
     * Group key to its orders, built up across pages; putAll lets a later page's group replace an
     * earlier one with the same key.
     */
    private val list = mutableMapOf<String, List<OrderDetailBean>>()
    private val binding by lazy { FragmentGoodsListNewBinding.inflate(layoutInflater) }
    override fun getRootView(): View {
        return binding.root
    }

    override fun initView() {
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            viewModel.getReceivedNewOrder(page, isShow = false)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // Advanced before the request, so the result observer already sees the new page.
            page++
            viewModel.getReceivedNewOrder(page, isShow = false)
        }
    }

    override fun initData() {
        initAdapter()
        initPageState()
        // Adapter and page state are set up first because the result observers use both.
        viewModel.getReceivedNewOrder(page, isShow = false)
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

        viewModel.completeRequest.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }

        viewModel.showLayoutStatus.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            when (it) {
                //无结果
                0 -> {
                    if (page == 1) {
                        pageState.showEmpty()
                    }
                }
                //请求出错
                1 -> {
                    if (page == 1) {
                        pageState.showError()
                    }
                }
                //网络断开了
                else -> {
                    if (page == 1) {
                        pageState.showNetworkError()
                    }
                }
            }
        }

        viewModel.getReceivedNewOrder.observe(this) {
            if (it.isNullOrEmpty()) return@observe
            pageState.showSuccess()
            val otherList = mutableMapOf<String, List<OrderDetailBean>>()
            // Counts groups, not orders: 61 or more keys enable loading more, otherwise it is
            // turned off.
            binding.refreshLayout.setEnableLoadMore(it.size > 60)
            if (page == 1) list.clear()
            it.forEach { (key, beans) ->
                // keep groups that have at least one order not waiting for receipt
                val isTrue = beans.any {
                    // Status 7 without receipt gives false; status 7 with ifReceipt true, or
                    // status 3, gives true. A group holding only orders of the first kind is
                    // dropped.
                    !(it.appOperaStatus ?: 0 >= 6 && it.ifReceipt != true)
                }
                if (isTrue) otherList[key] = beans
            }
            val shownGroups = mutableMapOf<String, List<OrderDetailBean>>()
            // For driver type 3 each group keeps only orders below status 5, or the whole group if
            // none are below it: statuses 2 and 6 keep 2, while 5 and 6 keep both.
            if (viewModel.driverType == 3) {
                otherList.forEach { (key, beans) ->
                    val result = beans.filter { it.appOperaStatus ?: 0 < 5 }.toMutableList()
                    shownGroups[key] = result.ifEmpty { beans }
                }
            } else {
                shownGroups.putAll(otherList)
            }
            // Every group was filtered out; on page 1 the list was already cleared, so it is
            // redrawn empty.
            if (shownGroups.isEmpty()) {
                adapter?.notifyDataSetChanged()
                if (page == 1) pageState.showEmpty()
                return@observe
            }
            list.putAll(shownGroups)
            adapter?.notifyDataSetChanged()
        }

        LiveEventBus.get("refresh_operation_data", Boolean::class.java).observe(this) {
            if (it) {
                // Reloads the page currently held, so stored groups are cleared only when that
                // page is 1.
                viewModel.getReceivedNewOrder(page, isShow = false)
            }
        }
    }


    private fun initAdapter() {
        adapter = OrderReceivedNewAdapter(viewModel.driverType, list) { bean, maxStatus ->
            TheRouter.build("/task_detail").withString("id", bean.id)
                    .withString("type", bean.type).withInt("maxStatus", maxStatus).navigation()
        }
        binding.rvLayout.adapter = adapter
    }

    private fun initPageState() {
        // Retry restarts from page 1 and, unlike the other requests, passes isShow = true.
        pageState = ZTWPageState.createPageState(binding.rvLayout) {
            page = 1
            viewModel.getReceivedNewOrder(page, isShow = true)
        }
        pageState.showLoading()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment, not its view, owns these observers, so they are removed here explicitly.
        viewModel.getReceivedNewOrder.removeObservers(this)
    }
}
