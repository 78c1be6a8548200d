/*
 * Shows a paged list of bills for one chosen month, topped by an income and outcome header.
 * initData wires the RecyclerView through a StatusWrapperAdapter, which switches between the
 * normal, empty and error views, and then requests page 1 for the current month. Pull-to-refresh,
 * load-more and the month picker each set pageIndex and the month and year strings, then call
 * getBillsData. Results come back through the ViewModelMine LiveData observed in initObserve,
 * which rebuilds viewTypeList on every response. billsList accumulates rows across pages, so
 * pageIndex must match the page a response belongs to.
 */
package com.jalriria.driver.mine.bills

import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.gyf.immersionbar.ImmersionBar
import com.jalriria.components.adapter.BaseAdapter
import com.jalriria.components.adapter.ItemViewType
import com.jalriria.components.adapter.StatusWrapperAdapter
import com.jalriria.components.base.http.ext.Error
import com.jalriria.components.base.view.BaseActivity
import com.jalriria.components.toast.ToastUtils
import com.jalriria.driver.R
import com.jalriria.driver.databinding.BillsActivityBinding
import com.jalriria.driver.mine.adapter.ViewTypeBills
import com.jalriria.driver.mine.adapter.ViewTypeBillsHeader
import com.jalriria.driver.mine.model.ViewModelMine
import com.jalriria.driver.mine.model.entity.BillsBean
import com.jalriria.driver.utils.TimeUtils
import java.util.Calendar
import java.util.Date

class BillsActivity : BaseActivity() {


    private val viewModel: ViewModelMine by viewModels()

    private lateinit var binding: BillsActivityBinding
    private val viewTypeList = mutableListOf<ItemViewType>()
    /**
     * Holds every row loaded so far for the selected month. It is cleared only when a page-1
     * response arrives with rows.
     */
    private val billsList = mutableListOf<BillsBean>()
    private lateinit var adapter: BaseAdapter
    private lateinit var wrapperAdapter: StatusWrapperAdapter
    private lateinit var timePickerView: TimePickerView
    /**
     * The 1-based page number sent with each request. The observer compares it with totalPage, and
     * uses pageIndex > 1 to decide between appending and replacing.
     */
    private var pageIndex = 1
    private val startCalendar = Calendar.getInstance()
    private val endCalendar = Calendar.getInstance()
    /**
     * Calendar.MONTH is 0-based, so initData adds 1. The picker later replaces this value with its
     * own formatted month.
     */
    private lateinit var currentMonth: String
    private lateinit var currentYear: String


    override fun getRootView(): View {
        binding = BillsActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        // Month 5 is June because Calendar months are 0-based. This is the earliest month the
        // picker allows, while endCalendar keeps the time the activity was created.
        startCalendar.set(2021, 5, 1)
        adapter = BaseAdapter(this, viewTypeList)
        wrapperAdapter = StatusWrapperAdapter(adapter)
        binding.rvLayout.layoutManager = LinearLayoutManager(this)
        binding.rvLayout.adapter = wrapperAdapter
        wrapperAdapter.showNormal()
        // Load-more stays off until a response shows that more pages exist.
        binding.refreshLayout.setEnableLoadMore(false)
        wrapperAdapter.setOnRetryListener {
            getBillsData(true)
        }
        currentMonth = (Calendar.getInstance()[Calendar.MONTH] + 1).toString()
        currentYear = Calendar.getInstance()[Calendar.YEAR].toString()
        binding.tvBillsDate.text = TimeUtils.formatYearMonth(Date())
        binding.tvBillsDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_down_triangle, 0)
        buildBillsDate()
        getBillsData(true)

    }

    override fun initObserve() {
        viewModel.requestMsg.observe(this) {
            if (it) showMyDialog() else dismissMyDialog()
        }
        viewModel.tipMsg.observe(this) { ToastUtils.show(it) }
        viewModel.billsData.observe(this) {
            val totalPage = it.dataPager.totalPage
            val data = it.dataPager.rows
            val income = it.income
            val outCome = it.outcome
            // For example, pageIndex 1 with totalPage 3 enables load-more, and pageIndex 3
            // disables it.
            binding.refreshLayout.setEnableLoadMore(pageIndex < totalPage)
            viewTypeList.clear()
            if (data.isNullOrEmpty()) {
                // With no rows, the header still shows if either total is positive. Only when both
                // are zero or below does the empty view appear.
                if (income <= 0 && outCome <= 0) {
                    wrapperAdapter.showEmpty()
                } else {
                    viewTypeList.add(ViewTypeBillsHeader(income, outCome))
                    adapter.setForceRefreshData(viewTypeList)
                    wrapperAdapter.showNormal()
                }
            } else {
                if (pageIndex > 1) {
                    billsList.addAll(data)
                    // Appending keeps no header: the list holds one ViewTypeBills over the whole
                    // accumulated billsList, passed to setLoadMoreData instead of a forced
                    // refresh.
                    viewTypeList.add(ViewTypeBills(billsList))
                    adapter.setLoadMoreData(viewTypeList)
                    wrapperAdapter.showNormal()
                } else {
                    billsList.clear()
                    billsList.addAll(data)
                    viewTypeList.add(ViewTypeBillsHeader(income, outCome))
                    viewTypeList.add(ViewTypeBills(billsList))
                    adapter.setForceRefreshData(viewTypeList)
                    wrapperAdapter.showNormal()
                }
            }
        }

        viewModel.emptyState.observe(this) {
            ToastUtils.show(it)
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            wrapperAdapter.showEmpty()
        }
        viewModel.onErrorData.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // Network errors get their own view, and any other code shows the server error view.
            if (it == Error.NETWORK_ERROR.code) {
                wrapperAdapter.showNetworkError()
            } else {
                wrapperAdapter.showServerError()
            }
        }

        viewModel.completedLoadLiveData.observe(this) {
            // The refresh and load-more indicators end only when the flag is true.
            if (it) {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
            }
        }
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.color_F5F5F5).init()
        binding.layoutTitle.titleView.setBackgroundColor(Color.parseColor("#f5f5f5"))
        binding.layoutTitle.tvTitleBar.text = "账单"
        binding.layoutTitle.tvBackBar.setOnClickListener { finish() }
        binding.refreshLayout.setOnRefreshListener {
            // Restarting at page 1 makes the observer replace billsList rather than append to it.
            // This path passes false, unlike the initial load, retry and month change.
            pageIndex = 1
            getBillsData(false)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // The page number is incremented before the request, so the observer sees it above 1
            // and appends.
            pageIndex++
            getBillsData(false)
        }
        binding.tvBillsDate.setOnClickListener { timePickerView.show() }
    }

    private fun getBillsData(isLoading: Boolean) {
        // The page size is fixed at 10.
        viewModel.getBills(pageIndex, 10, currentMonth, currentYear, isLoading)
    }


    private fun buildBillsDate() {
        // Only the year and month columns are shown, per the type flags. The range is
        // startCalendar to endCalendar, and the picker opens on the current date.
        timePickerView = TimePickerBuilder(this
        ) { date, _ ->
            currentYear = TimeUtils.formatYear(date)
            currentMonth = TimeUtils.formatMonth(date)
            binding.tvBillsDate.text = TimeUtils.formatYearMonth(date)
            // a new month starts again from its first page
            pageIndex = 1
            getBillsData(true)
        }.addOnCancelClickListener { }.setDate(Calendar.getInstance()).setRangDate(startCalendar, endCalendar)
            .setType(booleanArrayOf(true, true, false, false, false, false)).isCenterLabel(false).setTitleText("请选择月份").build()
    }

}
