/*
 * Shows the detail of a completed order that arrives as a serialized OrderResult extra: a header
 * with code, money, count, weight and volume, and a list of rows built by GoodsViewModel. The same
 * list instance feeds CompletedDetailAdapter. Later results from the view model's completed-detail
 * LiveData clear that list, refill it and then notify the adapter. Tapping a row opens a map-app
 * chooser that routes from the current location to the row's address.
 */
package com.jalriria.driver.business.goods.completed

import android.view.View
import androidx.activity.viewModels
import com.hjq.toast.Toaster
import com.jalriria.driver.base.BaseActivity
import com.jalriria.driver.base.databinding.BaseLayoutTitleGrayBinding
import com.jalriria.driver.business.amap.NavigationProvider
import com.jalriria.driver.business.goods.detail.adapter.CompletedDetailAdapter
import com.jalriria.driver.business.goods.detail.model.OrderDetailListResult
import com.jalriria.driver.business.goods.list.model.OrderResult
import com.jalriria.driver.business.goods.model.GoodsViewModel
import com.jalriria.driver.business.widget.provider.LocationProvider
import com.jalriria.driver.databinding.ActivityCompletedDetailBinding
import java.text.DecimalFormat

class CompletedDetailActivity : BaseActivity() {
    private val binding by lazy { ActivityCompletedDetailBinding.inflate(layoutInflater) }
    /**
     * Binds the title bar views from the activity's own root, so the title layout must be included
     * in the activity_completed_detail layout.
     */
    private val titleBinding by lazy { BaseLayoutTitleGrayBinding.bind(binding.root) }
    private val viewModel: GoodsViewModel by viewModels()
    private var adapter: CompletedDetailAdapter? = null
    /**
     * These rows are handed to the adapter; every update clears and refills this instance and then
     * notifies the adapter.
     */
    private val list = mutableListOf<OrderDetailListResult>()
    private var id = ""
    private var type = ""
    private var detail: OrderResult? = null

    override fun getRootView(): View = binding.root
    override fun initView() {
        titleBinding.tvTitle.text = "完成明细"
        titleBinding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        id = intent.getStringExtra("id") ?: ""
        type = intent.getStringExtra("type") ?: ""
        detail = intent.getSerializableExtra("detail") as OrderResult
        val details = detail?.details
        // This is also true when detail itself is null, because the safe call yields null; then no
        // adapter is set up and the list stays empty.
        if (details.isNullOrEmpty()) {
            Toaster.show("获取参数异常")
        } else {
            initAdapter()
        }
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
        // The adapter calls are null-safe: if initData never built the adapter, the list still
        // updates but nothing is redrawn.
        viewModel.getCompletedDetail.observe(this) {
            if (it.isNullOrEmpty()) {
                list.clear()
                adapter?.notifyDataSetChanged()
                Toaster.show("暂无待作业单据")
            } else {
                list.clear()
                list.addAll(viewModel.composeTaskDetailData(it))
                adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun initAdapter() {
        setHeaderData(detail)
        // Rows start from the passed-in detail; a later completed-detail result from the view
        // model replaces them.
        list.addAll(viewModel.composeDetailData(detail))
        // Navigation click: offer map apps routing from the current location to the tapped address
        adapter = CompletedDetailAdapter(this, list) { lat, lon, address ->
            NavigationProvider().showJumpMapDialog(
                this.supportFragmentManager,
                this,
                LocationProvider.location?.latitude ?: 0.0,
                LocationProvider.location?.longitude ?: 0.0,
                LocationProvider.location?.address ?: "",
                lat,
                lon,
                address
            )
        }
        binding.rvLayout.adapter = adapter
    }

    /**
     * A null input shows zeroed placeholders. Otherwise the numbers use the #.## pattern, which
     * drops trailing zeros and keeps at most two decimals: a weight of 2.0 shows as 2kg, and 1.256
     * shows as 1.26kg.
     */
    private fun setHeaderData(result: OrderResult?) {
        if (result == null) {
            binding.tvOrderNumber.text = "单号："
            binding.tvMoney.text = "0.0"
            binding.tvCount.text = "0件"
            binding.tvWeight.text = "0.0kg"
            binding.tvVolume.text = "0.0m³"
        } else {
            binding.tvOrderNumber.text = "单号：${result.code ?: ""}"
            binding.tvMoney.text = DecimalFormat("#.##").format(result.money ?: 0.0)
            binding.tvCount.text = "${result.count}件"
            binding.tvWeight.text = DecimalFormat("#.##").format(result.weight ?: 0.0) + "kg"
            binding.tvVolume.text = DecimalFormat("#.##").format(result.volume ?: 0.0) + "m³"
        }
    }
}
