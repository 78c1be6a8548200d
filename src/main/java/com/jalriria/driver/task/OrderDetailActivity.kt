/*
 * Shows one order's details as a list of rows inside a status adapter that switches between
 * content, empty and error views. initView reads the order id, sub id and type from the launching
 * intent and builds the list with placeholder rows. initData then asks the view model for the
 * detail. The observers in initObserve rebuild the rows when a result arrives, or show the
 * matching error view. The first load and the status adapter's retry both go through getData, and
 * tapping a route in a shipping row opens a map chooser dialog.
 */
package com.jalriria.driver.task

import android.content.Context
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalriria.components.adapter.BaseAdapter
import com.jalriria.components.adapter.ItemViewType
import com.jalriria.components.adapter.StatusWrapperAdapter
import com.jalriria.components.base.http.ext.Error
import com.jalriria.components.base.view.BaseActivity
import com.jalriria.components.toast.ToastUtils
import com.jalriria.driver.databinding.ActivityOrderDetailBinding
import com.jalriria.driver.goods.adapter.ViewTypeShippingOrder
import com.jalriria.driver.goods.adapter.ViewTypeShortBarge
import com.jalriria.driver.mine.model.entity.OrderDetailResult
import com.jalriria.driver.task.dialog.JumpMapDialogUtils
import com.jalriria.driver.task.model.ViewModelTask

class OrderDetailActivity : BaseActivity(), ViewTypeShippingOrder.OnItemClickListener,
    StatusWrapperAdapter.OnRetryListener {
    private var _binding: ActivityOrderDetailBinding? = null
    /**
     * Only valid after getRootView has inflated the layout; any earlier access throws because of
     * the non-null assertion.
     */
    private val binding get() = _binding!!

    private var statusAdapter: StatusWrapperAdapter? = null
    private var baseAdapter: BaseAdapter? = null
    /**
     * This is the only place _binding is assigned, so it has to run before initView or any other
     * code touches binding.
     */
    override fun getRootView(): View {
        _binding = ActivityOrderDetailBinding.inflate(layoutInflater)
        return binding.root
    }


    //viewModel
    private val viewModel by viewModels<ViewModelTask>()

    private var id = ""
    private var subId = ""
    private var type = ""
    override fun initView() {
        // A missing extra becomes the text "null", because toString on a null String? returns
        // "null". So id, subId and type are never Kotlin null, even when the intent lacks them.
        id = intent.getStringExtra("id").toString()
        subId = intent.getStringExtra("subId").toString()
        type = intent.getStringExtra("type").toString()
        binding.clTitle.tvTitleBar.text = "订单详情"
        binding.clTitle.tvBackBar.setOnClickListener { finish() }
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableOverScrollDrag(true)

        initRecyclerView()
    }

    private fun initRecyclerView() {
        // At this point orderDetail is still null and orderDetailList is empty, so these rows are
        // placeholders until the first result replaces them.
        list.add(ViewTypeShortBarge(this, orderDetail, true))
        list.add(ViewTypeShippingOrder(this, orderDetailList, type, this))
        baseAdapter = BaseAdapter(this, list)
        statusAdapter = StatusWrapperAdapter(baseAdapter!!)
        statusAdapter?.setOnRetryListener(this)
        binding.rvLayout.also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = statusAdapter
        }
        // Starts in the normal content state rather than an empty one, so the placeholder rows are
        // visible while the request runs.
        statusAdapter?.showNormal()
    }

    override fun initData() {
        getData()
    }

    private var orderDetail: OrderDetailResult? = null
    /**
     * The same instance is handed to BaseAdapter here and again to setForceRefreshData, so it is
     * mutated in place on each result.
     */
    private val list = mutableListOf<ItemViewType>()
    private val orderDetailList = mutableListOf<OrderDetailResult.DetailsBean>()
    override fun initObserve() {
        viewModel.taskOrderDetailLiveData.observe(this) {
            if (it != null) {
                orderDetail = it
                val details = it.details
                // Clears before re-adding, so a second result (for example after a retry) replaces
                // the rows instead of appending a second pair.
                list.clear()
                list.add(ViewTypeShortBarge(this, orderDetail, true))
                // The shipping row is left out when details is null or empty, so the list holds
                // either one row or two.
                if (!details.isNullOrEmpty()) {
                    list.add(ViewTypeShippingOrder(this, details, type, this))
                }
                baseAdapter?.setForceRefreshData(list)
                statusAdapter?.showNormal()
            } else {
                // A null result is treated as no order and shows the empty view, not an error.
                statusAdapter?.showEmpty()
            }
        }

        viewModel.tipMsg.observe(this) {
            ToastUtils.show(it)
        }

        viewModel.requestMsg.observe(this) {
            // true means a request is in flight and shows the loading dialog; false dismisses it.
            if (it) {
                showMyDialog()
            } else {
                dismissMyDialog()
            }
        }
        viewModel.onNetErrorLiveData.observe(this) {
            val errCode = Error.NETWORK_ERROR.code//网络请求异常，连接错误
            // Only the exact network-error code shows the network view. Null and every other code
            // fall through to the server-error view.
            if (it != null && it == errCode) {
                statusAdapter?.showNetworkError()
            } else {
                statusAdapter?.showServerError()
            }
        }
    }

    private fun getData() {
        viewModel.getMineOrderDetail(id, subId, type)
    }

    /**
     * Repeats the same request with the id, subId and type read in initView.
     */
    override fun onRetry() {
        getData()
    }

    override fun gotoMap(
        slat: Double, slon: Double, sname: String, dlat: Double, dlon: Double, dname: String
    ) {
        // Creates a new dialog helper on each tap and passes both coordinate pairs and names
        // through unchanged.
        val dialog = JumpMapDialogUtils()
        dialog.showJumpMapDialog(supportFragmentManager, this, slat, slon, sname, dlat, dlon, dname)
    }

}
