/*
 * Shows a paged, pull-to-refresh list of completed orders, fetched through GoodsViewModel and
 * shown by CompletedAdapter. Pull gestures, the retry button and the first load all go through
 * getCompletedOrder, which picks one of two view-model requests by driverType. Results come back
 * on separate LiveData observers that either replace or extend the shared list, and a status
 * observer handles empty or failed pages. The page field is shared state: it is changed before
 * each request and read again when the response arrives. initData must run before results arrive,
 * because the observers use pageState and adapter.
 */
package com.jalriria.driver.business.goods.completed

import android.view.View
import androidx.activity.viewModels
import com.hjq.toast.Toaster
import com.therouter.TheRouter
import com.jalriria.driver.base.BaseActivity
import com.jalriria.driver.base.databinding.BaseLayoutTitleGrayBinding
import com.jalriria.driver.base.widget.pagestate.ZTWPageState
import com.jalriria.driver.base.widget.pagestate.ZTWPageStateLayout
import com.jalriria.driver.business.goods.completed.adapter.CompletedAdapter
import com.jalriria.driver.business.goods.list.model.OrderResult
import com.jalriria.driver.business.goods.model.GoodsViewModel
import com.jalriria.driver.databinding.ActivityCompletedBinding

class CompletedActivity : BaseActivity() {

    private val binding by lazy { ActivityCompletedBinding.inflate(layoutInflater) }

    /**
     * Binds to the same root view as binding, so the title views are looked up inside the activity
     * layout; the lazy delegate inflates binding first.
     */
    private val titleBinding by lazy { BaseLayoutTitleGrayBinding.bind(binding.root) }

    private val viewModel: GoodsViewModel by viewModels()

    private lateinit var pageState: ZTWPageStateLayout

    /**
     * One-based page number. Load more increments it and refresh resets it to 1, both before the
     * request is sent; the status observer rolls it back on failure.
     */
    private var page = 1

    private var adapter: CompletedAdapter? = null

    /**
     * The adapter holds this same instance, so each change to it is followed by a matching notify
     * call.
     */
    private val list = arrayListOf<OrderResult>()

    override fun getRootView(): View = binding.root

    override fun initView() {

        /**
         * 标题
         * */
        titleBinding.tvTitle.text = "完成单"

        titleBinding.ivBack.setOnClickListener {
            finish()
        }

        /**
         * 刷新上拉加载
         * */
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            getCompletedOrder(false)
        }

        binding.refreshLayout.setOnLoadMoreListener {
            // If this page fails, showLayoutStatus decrements page again, so the next load-more
            // asks for the same page.
            page++
            getCompletedOrder(false)
        }

    }

    override fun initData() {

        /**
         * 初始化适配器
         * */
        initAdapter()

        /**
         * 布局类型
         */
        initPageState()

        /**
         * 加载数据
         * */
        getCompletedOrder(true)

    }

    override fun initObserve() {

        /**
         * 提示消息
         * */
        viewModel.tipMsg.observe(this) {
            Toaster.show(it)
        }

        /**
         * 显示或隐藏自定义弹窗
         * */
        viewModel.sendRequest.observe(this) {
            if (it) showMyDialog() else dismissMyDialog()
        }

        /**
         * 完成刷新和加载
         * */
        viewModel.completeRequest.observe(this) {
            // Both are called because either a refresh or a load-more may be the one in progress.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }

        /**
         * 空布局、错误布局或网络错误布局显示
         * */
        viewModel.showLayoutStatus.observe(this) {

            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()

            // Code 0 means no data, 1 means an error and any other value means a network error. On
            // page 1 the full-page state is shown. Later pages keep the rows already shown: code 0
            // turns off load-more, and the other codes undo the increment, so a failure on page 3
            // leaves page at 2.
            when (it) {
                0 -> {
                    if (page == 1) pageState.showEmpty() else binding.refreshLayout.setEnableLoadMore(false)
                }
                1 -> {
                    if (page == 1) pageState.showError() else page--
                }
                else -> {
                    if (page == 1) pageState.showNetworkError() else page--
                }
            }
        }

        /**
         * tms
         * */
        viewModel.getTmsCompletedOrder.observe(this) {
            // On page 1 an empty result returns without touching the page state.
            if (it.isNullOrEmpty()) {
                if (page > 1) binding.refreshLayout.setEnableLoadMore(false)
                return@observe
            }
            // Load-more stays on only when at least 10 rows arrived; a batch of 7 turns it off.
            pageState.showSuccess()
            //加载更多
            binding.refreshLayout.setEnableLoadMore(it.size >= 10)

            //更新数据
            val map = it.groupBy { bean -> bean.id }
            // Rows that share an id become one OrderResult. Count, weight, volume and money are
            // summed with nulls counted as zero, sender fields come from the first row, and all
            // the rows are kept in details. For example, two rows with id A and counts 2 and 3
            // give one entry with count 5.
            val newList = arrayListOf<OrderResult>()
            map.forEach { entry ->
                newList.add(
                    OrderResult(id = entry.key,
                        count = entry.value.sumOf { list -> list.count ?: 0 },
                        weight = entry.value.sumOf { list -> list.weight ?: 0.0 },
                        volume = entry.value.sumOf { list -> list.vloume ?: 0.0 },
                        money = entry.value.sumOf { list -> list.money ?: 0.0 },
                        companyAddress = entry.value[0].senderAddress ?: "",
                        location = (entry.value[0].senderLongitude ?: "0.0") + "," + (entry.value[0].senderLatitude
                            ?: "0.0"),
                        type = entry.value[0].type,
                        details = entry.value.toMutableList(),
                        contact = entry.value[0].senderContacts ?: "",
                        phone = entry.value[0].senderPhone ?: "",
                        area = (entry.value[0].senderProvince ?: "") + (entry.value[0].senderCity
                            ?: "") + (entry.value[0].senderDistrict ?: "")))
            }

            if (page > 1) {
                list.addAll(newList)
                // The insert starts at the old size: with 10 rows already shown and 4 new ones,
                // the range begins at 10 and has 4 items.
                adapter?.notifyItemRangeInserted(list.size - newList.size, newList.size)
            } else {
                list.clear()
                list.addAll(newList)
                adapter?.notifyDataSetChanged()
            }
        }

        /**
         * 获取完成单
         * */
        viewModel.getCompletedOrder.observe(this) {
            if (it.isNullOrEmpty()) {
                if (page > 1) binding.refreshLayout.setEnableLoadMore(false)
                return@observe
            }
            pageState.showSuccess()
            //加载更多
            binding.refreshLayout.setEnableLoadMore(it.size >= 10)

            if (page > 1) {
                list.addAll(it)
                adapter?.notifyItemRangeInserted(list.size - it.size, it.size)
            } else {
                list.clear()
                list.addAll(it)
                adapter?.notifyDataSetChanged()
            }
        }

    }

    private fun initAdapter() {
        // A tap opens the detail route and passes the id, the type and the whole item as a
        // Serializable.
        adapter = CompletedAdapter(list) {
            TheRouter.build("/completed_detail")
                .withString("id", it.id)
                .withString("type", it.type)
                .withSerializable("detail", it).navigation()
        }
        binding.rvLayout.adapter = adapter
    }

    private fun initPageState() {
        // Retry starts again from page 1 and uses the same isShow value as the first load.
        pageState = ZTWPageState.createPageState(binding.rvLayout) {
            page = 1
            getCompletedOrder(true)
        }
        pageState.showLoading()
    }

    /**
     * 获取完成单
     * */
    private fun getCompletedOrder(isShow: Boolean) {
        // Driver type 3 uses the TMS request, whose results arrive on getTmsCompletedOrder; every
        // other type arrives on getCompletedOrder. The first load and retry pass true, while pull
        // gestures pass false.
        if (viewModel.driverType != 3) {
            viewModel.getCompletedOrder(page, isShow = isShow)
        } else {
            viewModel.getTmsCompletedOrder(page, isShow = isShow)
        }
    }

}
