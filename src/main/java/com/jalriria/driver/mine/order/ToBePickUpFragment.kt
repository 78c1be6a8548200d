/*
 * Displays a paged list of order rows in a RecyclerView, fetched through
 * ViewModelMine.getMineOrder at ten rows per page, behind a status adapter that switches between
 * normal, empty and error views. The first resume starts the initial load. Pull-to-refresh resets
 * to page 1, and load-more advances pageIndex; both then call getData. Responses arrive through
 * LiveData observers, which either replace or append the adapter's data depending on pageIndex.
 * The network-error observer steps pageIndex back, so a retry asks for the same page again.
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
import com.jalriria.driver.task.dialog.JumpMapDialogUtils
import com.jalriria.driver.task.model.entity.PickUpTaskDetailBean
import kotlin.jvm.JvmStatic

class ToBePickUpFragment : BaseFragment(), StatusWrapperAdapter.OnRetryListener, ViewTypeTaskOrderList.TaskOrderListener {

    private lateinit var binding: FragmentToBePickUpBinding
    private val viewModel: ViewModelMine by viewModels()
    private lateinit var baseAdapter: BaseAdapter
    private lateinit var statusAdapter: StatusWrapperAdapter
    private val list = mutableListOf<ItemViewType>()
    private val data = mutableListOf<PickUpTaskDetailBean>()
    private var pageIndex: Int = 1
    /**
     * Stops a reload on every resume; once set it stays true, so later resumes keep the current
     * list.
     */
    private var isLoadDataTag = false

    companion object {
        @JvmStatic
        fun newInstance(): ToBePickUpFragment = ToBePickUpFragment()
    }

    override fun getRootView(): View {
        binding = FragmentToBePickUpBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        initRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        if (!isLoadDataTag) {
            isLoadDataTag = true
            getData(true)
        }
    }

    private fun initRecyclerView() {
        // Registers a view type backed by the still-empty data list, so the adapter has an item
        // type before any response arrives.
        list.add(ViewTypeTaskOrderList(getHostActivity()!!, data, this, 0, true, true))

        baseAdapter = BaseAdapter(getHostActivity()!!,list)
        statusAdapter = StatusWrapperAdapter(baseAdapter)
        statusAdapter.setOnRetryListener(this)

        binding.rvLayout.run {
            layoutManager = LinearLayoutManager(getHostActivity()!!)
            adapter = statusAdapter
        }

        // Load-more stays off until a response reports more pages than the current one.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableAutoLoadMore(false)
        statusAdapter.showNormal()
    }

    override fun initObserve() {
        binding.refreshLayout.setOnRefreshListener {
            pageIndex = 1
            getData(false)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            pageIndex++
            getData(false)
        }
        viewModel.tipMsg.observe(this){
            ToastUtils.show(it)
        }
        viewModel.toBePickUpLiveData.observe(this) {
            // For example, totalPage 3 with pageIndex 1 turns load-more on, while pageIndex 3
            // turns it off.
            binding.refreshLayout.setEnableLoadMore(it.totalPage > pageIndex)
            if (it.rows.isNullOrEmpty()) {
                if (pageIndex > 1) {
                    ToastUtils.show("暂无更多数据")
                    return@observe
                }
                baseAdapter.setEmptyData()
                statusAdapter.showEmpty()
            } else {
                // The list holds one view type that wraps the whole page of rows, so it is rebuilt
                // for every response rather than having rows added to it.
                list.clear()
                list.add(ViewTypeTaskOrderList(getHostActivity()!!, it.rows, this, 0, true, true))
                if (pageIndex > 1) {
                    baseAdapter.setLoadMoreData(list)
                } else {
                    baseAdapter.setForceRefreshData(list)
                }
                statusAdapter.showNormal()
            }

        }
        viewModel.onNetErrorLiveData.observe(this){
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // A failed later page is requested again by the next load-more or retry.
            if (pageIndex > 1) {
                pageIndex--
            }
            if (it == Error.NETWORK_ERROR.code) {
                statusAdapter.showNetworkError()
            } else {
                statusAdapter.showServerError()
            }
        }
        // Ends both the refresh and load-more indicators, whichever gesture started the request.
        viewModel.completedLoadLiveData.observe(this){
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
        viewModel.requestMsg.observe(this) {
            if (it) {
                showMyDialog()
            } else {
                dismissMyDialog()
            }
        }
    }

    /**
     * 获取列表
     */
    private fun getData(isShow: Boolean) {
        // isShow is passed on to the view model; the initial and retry loads pass true, and the
        // refresh and load-more gestures pass false.
        viewModel.getMineOrder("1", "", pageIndex, 10, isShow)
    }

    override fun onRetry() {
        // Pairs with the decrement in the error observer: if page 3 failed, pageIndex dropped to 2
        // and is raised back to 3 here before reloading, while page 1 stays at 1.
        if (pageIndex > 1) {
            pageIndex++
        }
        getData(true)
    }
    override fun jumpMap(
        slat: Double,
        slon: Double,
        sname: String,
        dlat: Double,
        dlon: Double,
        dname: String
    ) {
        // Hands the start and destination coordinates and names of the tapped row to the
        // map-choice dialog, shown in this fragment's child fragment manager.
        JumpMapDialogUtils().showJumpMapDialog(childFragmentManager,getHostActivity()!!,slat,slon,sname,dlat,dlon,dname)
    }

    override fun operateStatus(bean: PickUpTaskDetailBean) {
    }

    override fun initData() {
    }

}
