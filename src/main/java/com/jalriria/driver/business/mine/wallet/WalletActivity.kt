/*
 * Shows a driver's wallet: balance figures that can be masked, plus a paged list of bills for a
 * chosen year and month. initData fills the month fields, builds the picker, page state and
 * adapter, reads the stored balance from DataStore, then asks WalletViewModel for page one.
 * Pull-to-refresh, load-more, the month picker and the page-state retry all call getBillsData with
 * the shared pageIndex, currentYear and currentMonth. Results come back through LiveData
 * observers, which add to or replace the list shared with BillsAdapter and pick the page state to
 * show.
 */
package com.jalriria.driver.business.mine.wallet

import ando.widget.pickerview.builder.TimePickerBuilder
import ando.widget.pickerview.view.TimePickerView
import android.view.View
import androidx.activity.viewModels
import com.hjq.toast.Toaster
import com.orhanobut.logger.Logger
import com.jalriria.driver.base.BaseActivity
import com.jalriria.driver.base.databinding.BaseLayoutTitleBinding
import com.jalriria.driver.base.provider.DataStoreProvider
import com.jalriria.driver.base.widget.pagestate.ZTWPageState
import com.jalriria.driver.base.widget.pagestate.ZTWPageStateLayout
import com.jalriria.driver.business.mine.wallet.adapter.BillsAdapter
import com.jalriria.driver.business.mine.wallet.model.BillsBean
import com.jalriria.driver.business.mine.wallet.model.WalletViewModel
import com.jalriria.driver.databinding.ActivityWalletBinding
import com.jalriria.driver.utils.TimeUtils
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.emptyPreferences
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WalletActivity : BaseActivity() {
    private val titleBinding by lazy { BaseLayoutTitleBinding.bind(binding.root) }
    private val binding: ActivityWalletBinding by lazy { ActivityWalletBinding.inflate(layoutInflater) }
    override fun getRootView(): View {
        return binding.root
    }

    private lateinit var pageState: ZTWPageStateLayout
    private val viewModel: WalletViewModel by viewModels()
    /**
     * Only the balance entry is written in this class, from DataStore; the other two keep 0.0
     * here.
     */
    private val incomeMap = mutableMapOf("balance" to 0.0, "today_income" to 0.0, "total_income" to 0.0)
    private lateinit var timePickerView: TimePickerView
    private var list: MutableList<BillsBean> = mutableListOf()
    /**
     * One-based page number; load-more raises it before the request, and the observers lower it
     * again when that request fails or comes back empty.
     */
    private var pageIndex: Int = 1
    private var startCalendar = Calendar.getInstance()
    private var endCalendar = Calendar.getInstance()
    private lateinit var currentMonth: String
    private lateinit var currentYear: String
    private var adapter: BillsAdapter? = null

    override fun initView() {
        titleBinding.tvTitle.text = "钱包"
        titleBinding.ivBack.setOnClickListener { finish() }

        binding.tvPickCash.setOnClickListener {
            Toaster.show("即将上线,敬请期待")
        }
        binding.tvBalanceStatus.setOnClickListener {
            // The masked state is read from the text itself: any '*' in the balance view means the
            // figures are hidden, so a tap shows the stored values, otherwise masks all three.
            val isHide = binding.tvBalance.text.contains("*")
            binding.tvBalance.text = if (isHide) "${incomeMap["balance"]}" else "****"
            binding.tvTodayIncome.text = if (isHide) "${incomeMap["today_income"]}" else "****"
            binding.tvTotalIncome.text = if (isHide) "${incomeMap["total_income"]}" else "******"
        }

        //下拉
        binding.refreshLayout.setOnRefreshListener {
            pageIndex = 1
            getBillsData()
        }

        binding.refreshLayout.setOnLoadMoreListener {
            pageIndex++
            getBillsData()
        }
        binding.tvMonthSelect.setOnClickListener {
            timePickerView.show()
        }
    }

    override fun initData() {
        startCalendar.set(2021, 5, 1)

        // Calendar months are zero-based, so one is added; in March MONTH gives 2 and currentMonth
        // becomes "3". Both fields are lateinit and must be set before buildBillsDate or
        // getBillsData reads them.
        currentMonth = (Calendar.getInstance().get(Calendar.MONTH) + 1).toString()
        currentYear = Calendar.getInstance().get(Calendar.YEAR).toString()
        binding.tvMonthSelect.text = TimeUtils.formatYearMonth(Date())
        buildBillsDate()
        // The page state and adapter are created before the first request so the observers can use
        // pageState and the shared list.
        initPageState()
        initAdapter()
        DataStoreProvider.jobScope.launch {
            val flow: Flow<Double> =
                DataStoreProvider.instance.data.catch { exception ->
                    Logger.d(exception.stackTraceToString())
                    // A failed read emits empty preferences, so the missing key maps to 0.0 rather
                    // than ending the flow with an error.
                    emit(emptyPreferences())
                }.map { preferences ->
                    preferences[doublePreferencesKey("userBalance")] ?: 0.0
                }
            // first() takes one value and stops collecting, so later changes to the stored balance
            // do not refresh this screen.
            incomeMap["balance"] = flow.first()

            // The views are set on the main thread.
            withContext(Dispatchers.Main) {
                binding.tvBalance.text = "${incomeMap["balance"]}"
                binding.tvTodayIncome.text = "${incomeMap["today_income"]}"
                binding.tvTotalIncome.text = "${incomeMap["total_income"]}"
            }
        }
        getBillsData()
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
            // A failed load-more lowers pageIndex to undo its increment, so the next load-more
            // asks for the same page, and the loaded rows stay on screen.
            if (pageIndex > 1) {
                pageIndex--
                return@observe
            }
            // 0 = empty, 1 = error, anything else = network error
            when (it) {
                0 -> pageState.showEmpty()
                1 -> pageState.showError()
                else -> pageState.showNetworkError()
            }
        }

        viewModel.getBills.observe(this) {
            val totalPage = it.dataPager?.totalPage
            val rows = it.dataPager?.rows

            binding.tvCount.text = "收入¥${it.income} 支出¥${it.outcome}"

            // Load-more is enabled only when the server reports more than one page; a null pager
            // counts as zero pages.
            binding.refreshLayout.setEnableLoadMore((totalPage ?: 0) > 1)

            // An empty later page keeps the loaded list and stops load-more; an empty first page
            // shows the empty state.
            if (rows.isNullOrEmpty()) {
                if (pageIndex > 1) {
                    pageIndex--
                    binding.refreshLayout.setEnableLoadMore(false)
                    return@observe
                }
                pageState.showEmpty()
                return@observe
            }
            pageState.showSuccess()
            if (pageIndex > 1) {
                list.addAll(rows)
                // After addAll the new rows start at list.size - rows.size: with 31 rows loaded
                // and 10 new ones, size is 41 and the insert covers positions 31 to 40.
                adapter?.notifyItemRangeInserted(list.size - rows.size, rows.size)
            } else {
                list.clear()
                list.addAll(rows)
                adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun buildBillsDate() {
        // Picking a month resets pageIndex to 1 so the result replaces the list instead of being
        // added to it.
        timePickerView = TimePickerBuilder(this) { date, _ ->
            currentYear = TimeUtils.formatYear(date)
            currentMonth = TimeUtils.formatMonth(date)
            binding.tvMonthSelect.text = TimeUtils.formatYearMonth(date)
            pageIndex = 1
            getBillsData()
        }.addOnCancelClickListener {
        }.setDate(Calendar.getInstance()).setRangDate(startCalendar, endCalendar)
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .isCenterLabel(false).setTitleText("请选择月份").build()
    }

    private fun getBillsData() {
        // 31 is sent as the page size together with the one-based pageIndex and the selected year
        // and month strings.
        viewModel.getBills(pageIndex, 31, currentYear, currentMonth)
    }

    private fun initAdapter() {
        // The adapter keeps the same list object that the getBills observer changes in place,
        // which is why that observer only sends notify calls.
        adapter = BillsAdapter(list)
        binding.rvLayout.adapter = adapter
    }

    private fun initPageState() {
        pageState =
            ZTWPageState.createPageState(binding.rvLayout) { getBillsData() }
        pageState.showLoading()
    }
}
