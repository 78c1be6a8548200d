/*
 * Shows a paged list of orders waiting to be accepted. Results from GoodsViewModel's LiveData go
 * into a mutable list that the adapter reads by reference. Accepting an order first checks GPS,
 * the network, a stored tip flag and background location permission; then the view model looks for
 * an in-transit order, and only if none exists is the order saved. Location updates collect in the
 * view model's locationList, and once an in-transit order is known, batches of 20 or more earlier
 * points go to saveTrack. A connectivity callback registered in initData restarts location when
 * needed and queries the in-transit order each time a network becomes available.
 */
package com.jalriria.driver.business.goods.list

import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.therouter.TheRouter
import com.hjq.toast.Toaster
import com.jeremyliao.liveeventbus.LiveEventBus
import com.orhanobut.logger.Logger
import com.jalriria.components.dialog.BaseNiceDialog
import com.jalriria.components.dialog.NiceDialog
import com.jalriria.components.dialog.ViewConvertListener
import com.jalriria.components.dialog.ViewHolder
import com.jalriria.driver.R
import com.jalriria.driver.base.BaseApplication
import com.jalriria.driver.base.BaseFragment
import com.jalriria.driver.base.provider.DataStoreProvider
import com.jalriria.driver.base.provider.PermissionProvider
import com.jalriria.driver.base.widget.pagestate.ZTWPageState
import com.jalriria.driver.base.widget.pagestate.ZTWPageStateLayout
import com.jalriria.driver.business.goods.list.adapter.OrderHallAdapter
import com.jalriria.driver.business.goods.list.model.OnlineOrderResult
import com.jalriria.driver.business.goods.list.model.OrderResult
import com.jalriria.driver.business.goods.model.GoodsViewModel
import com.jalriria.driver.business.widget.provider.LocationProvider
import com.jalriria.driver.business.widget.timer.ListTimerProvider
import com.jalriria.driver.databinding.FragmentGoodsListNewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class UnReceiveOrderFragment : BaseFragment() {
    private val binding by lazy {
        FragmentGoodsListNewBinding.inflate(layoutInflater)
    }
    internal val viewModel by viewModels<GoodsViewModel>()
    private lateinit var pageState: ZTWPageStateLayout

    /**
     * Created in initAdapter. It stays null until initData has run, so notify calls before then
     * are skipped.
     */
    private var adapter: OrderHallAdapter? = null

    /**
     * One-based page index. Load-more increments it before requesting, and a failed later page
     * decrements it again in the showLayoutStatus observer.
     */
    private var page = 1
    /**
     * The same instance is handed to OrderHallAdapter, so it is only mutated in place. Reassigning
     * it would detach the adapter from the data.
     */
    private val list = mutableListOf<OrderResult>()
    private val timerProvider = ListTimerProvider()
    private var connectivityManager: ConnectivityManager? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    private var networkJob: Job? = null
    /**
     * Holds the order whose accept button was tapped last. It is read when handleOnlineOrder
     * reports that no in-transit order exists.
     */
    private var orderResult: OrderResult? = null

    //在途单
    internal var onlineOrderResult: OnlineOrderResult? = null
    override fun getRootView(): View = binding.root

    override fun initView() {
        // Load-more stays off until a page arrives with at least 10 items.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            viewModel.getWaitReceiveOrder(page, isShow = false)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            page++
            viewModel.getWaitReceiveOrder(page, isShow = false)
        }
    }

    override fun initData() {
        initAdapter()
        initPageState()
        //记录后台定位
        lifecycleScope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher for as long as lifecycleScope is active. It appends every
            // accepted point to viewModel.locationList.
            LocationProvider.locationFlow.collect { location ->
                val time = System.currentTimeMillis()
                // Only points with strictly positive latitude and longitude are recorded. A zero
                // or negative coordinate skips the add, but the track check below still runs.
                if (location.latitude > 0 && location.longitude > 0) {
                    // Longitude comes first, so longitude 116.4 and latitude 39.9 give
                    // "116.4,39.9".
                    val latLngStr = "${location.longitude},${location.latitude}"
                    viewModel.locationList.add(
                        mutableMapOf(
                            "time" to time,
                            "location" to latLngStr,
                            "bearing" to location.bearing,
                            "speed" to location.speed
                        )
                    )
                }
                // With no in-transit order id, points keep accumulating but no track is saved.
                if (onlineOrderResult?.id.isNullOrEmpty()) return@collect
                // Keeps entries timed strictly before this callback's time, so the point just
                // added is left out. For example, 21 stored entries including the current one
                // yield 20, which reaches the threshold.
                val filterList = viewModel.locationList.filter {
                    (it["time"] as Long) < time
                }
                if (!filterList.isNullOrEmpty() && filterList.size >= 20) {
                    viewModel.saveTrack(onlineOrderResult!!, filterList)
                }
            }
        }
        // onNetworkChanged only registers a callback and returns. Cancelling this job does not
        // unregister it, so onDestroyView unregisters the callback separately.
        networkJob = this@UnReceiveOrderFragment.lifecycleScope.launch {
            onNetworkChanged(BaseApplication.instance)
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
        // Only stops the refresh and load-more animations. List and page state are left unchanged.
        viewModel.completeRequest.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
        viewModel.showLayoutStatus.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // 0 means empty, 1 means error and anything else means network error. On page 1 the
            // matching state page is shown. On later pages, page is stepped back so the next
            // load-more asks for the same page, e.g. a failed page 3 resets to 2.
            when (it) {
                0 -> if (page == 1) pageState.showEmpty() else page--
                1 -> if (page == 1) pageState.showError() else page--
                else -> if (page == 1) pageState.showNetworkError() else page--
            }
        }
        viewModel.getWaitReceiveOrder.observe(this) {
            // A null or empty result on page 1 shows the empty state. On later pages only a toast
            // is shown.
            if (it.isNullOrEmpty()) {
                if (page == 1) pageState.showEmpty()
                else Toaster.show("暂无待接订单")
                return@observe
            }
            pageState.showSuccess()
            // A page with fewer than 10 items is treated as the last one, so 7 items turns
            // load-more off.
            binding.refreshLayout.setEnableLoadMore(it.size >= 10)
            if (page > 1) {
                list.addAll(it)
                // The start is computed after addAll, so 10 existing rows plus 10 new ones insert
                // at position 10 with a count of 10.
                adapter?.notifyItemRangeInserted(list.size - it.size, it.size)
            } else {
                // Page 1 replaces the whole list, which is why it uses a full data-set change
                // rather than a range insert.
                list.clear()
                list.addAll(it)
                adapter?.notifyDataSetChanged()
            }
        }

        //刷新数据
        LiveEventBus.get("refresh_goods_data", Boolean::class.java).observe(this) {
            if (it) {
                page = 1
                viewModel.getWaitReceiveOrder(page = page, isShow = false)
            }
        }

        //刷新页面状态
        LiveEventBus.get("refresh_page_state", Boolean::class.java).observe(this) {
            if (it) {
                pageState.showEmpty()
            }
        }

        //接单成功
        viewModel.saveOrder.observe(this) {
            if (it) {
                // Reloads from page 1 so the accepted order leaves the list, then asks for
                // the in-transit order, which starts tracking.
                page = 1
                viewModel.getWaitReceiveOrder(page = page, isShow = false)
                Toaster.show("接单成功")
                //通知刷新操作数据
                LiveEventBus.get("refresh_operation_data", Boolean::class.java).post(true)

                //查询在途单
                viewModel.getOnlineOrder()
            }
        }

        //在途单
        LiveEventBus.get("refresh_online_data", OnlineOrderResult::class.java).observe(this) {
            // Setting this id lets the location collector start passing points to saveTrack.
            onlineOrderResult = it
            //开始定位
            LocationProvider.startLocation()
        }
        viewModel.handleOnlineOrder.observe(this) {
            // A non-empty id means an in-transit order already exists, so saving is refused.
            // Otherwise the remembered orderResult is saved, falling back to an empty id, an empty
            // type and status 0 if it is null.
            if (it.id.isNotEmpty()) {
                Toaster.show("您已接单,请先完成后再接单")
            } else {
                viewModel.saveOrder(
                    orderResult?.id ?: "",
                    orderResult?.type ?: "",
                    orderResult?.appOperaStatus ?: 0
                )
            }
        }
    }

    /**
     * 初始化adapter
     */
    private fun initAdapter() {
        adapter = OrderHallAdapter(
            timerProvider = timerProvider,
            dataList = list,
            itemClick = {
                TheRouter.build("/order_detail").withString("id", it.id)
                    .withString("type", it.type).navigation()
            },
            saveOrderClick = {
                orderResult = it
                if (!isGpsEnabled()) {
                    Toaster.show("请开启GPS定位")
                } else if (!isNetworkEnabled()) {
                    Toaster.show("请开启网络连接")
                } else {
                    // Blocks the calling thread until DataStore emits its first value. A read
                    // failure is logged and replaced by empty preferences, so the flag defaults to
                    // false.
                    val locationTipChecked = runBlocking {
                        DataStoreProvider.instance.data.catch {
                            Logger.d(it.stackTraceToString())
                            emit(emptyPreferences())
                        }.map {
                            it[booleanPreferencesKey("location_tip_checked")] ?: false
                        }.first()
                    }
                    // Once the tip dialog has been confirmed with the box checked, later accepts
                    // skip the dialog and go straight to the permission check.
                    if (locationTipChecked) {
                        checkLocationAndOrder {
                            viewModel.handleOnlineOrder()
                        }
                    } else {
                        showLocationUploadTip {
                            checkLocationAndOrder {
                                viewModel.handleOnlineOrder()
                            }
                        }
                    }
                }
            }
        )
        binding.rvLayout.adapter = adapter
    }

    /**
     * 缺省页
     */
    private fun initPageState() {
        // The page-state retry reloads page 1 with isShow true, unlike pull-to-refresh, which
        // passes false.
        pageState = ZTWPageState.createPageState(binding.rvLayout) {
            page = 1
            viewModel.getWaitReceiveOrder(page = page, isShow = true)
        }.apply {
            // The loading state stays until the first list response, empty state or error arrives.
            showLoading()
        }
    }

    /**
     * Cancel or an outside tap only dismisses the dialog. saveOrder runs only from the confirm
     * button.
     */
    private fun showLocationUploadTip(saveOrder: () -> Unit) {
        val dialog = NiceDialog.init()
            .setLayoutId(R.layout.goods_dialog_location_upload)
            .setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                    val cbTip = holder.getView<AppCompatCheckBox>(R.id.cb_tip)
                    val tvCancel = holder.getView<TextView>(R.id.tv_cancel)
                    val tvSure = holder.getView<TextView>(R.id.tv_sure)
                    tvCancel?.setOnClickListener {
                        dialog.dismiss()
                    }
                    tvSure?.setOnClickListener {
                        dialog.dismiss()
                        // Stores the checkbox state even when unchecked, which writes false. The
                        // write blocks until the edit completes, and only then does saveOrder run.
                        runBlocking {
                            val locationTipChecked = cbTip?.isChecked!!
                            DataStoreProvider.instance.edit {
                                it[booleanPreferencesKey("location_tip_checked")] = locationTipChecked
                            }
                        }
                        saveOrder()
                    }
                }
            })
            .setDimAmount(0.6f)
            .setMargin(30)
            .setGravity(Gravity.CENTER)
            .setOutCancel(true)
        dialog.show(childFragmentManager)
    }

    /**
     * Asks for background location through the host activity. The callback runs only when the
     * permission is granted; otherwise a toast is shown.
     */
    internal fun checkLocationAndOrder(callback: () -> Unit = {}) {
        PermissionProvider.requestPermission(
            PermissionProvider.locationBackground,
            getHostActivity()!!
        ) { _, isGranted, _ ->
            if (!isGranted) {
                Toaster.show("请授权始终允许后台定位")
            } else {
                callback()
            }
        }
    }

    private fun onNetworkChanged(context: Context) {
        connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                Logger.d("网络已连接,查询在途订单")
                // Location is restarted when no fix is known or when either coordinate is exactly
                // 0.
                val locationInfo = LocationProvider.location
                if (locationInfo != null) {
                    if (locationInfo.latitude == 0.00 || locationInfo.longitude == 0.00) {
                        LocationProvider.startLocation()
                    }
                } else {
                    LocationProvider.startLocation()
                }
                // Runs on every onAvailable, which for a default-network callback also fires right
                // after registration if a network is already up.
                viewModel.getOnlineOrder()
            }

            override fun onLost(network: Network) {

            }
        }

        // From API 24 the default network is tracked. Older versions register with a request built
        // from a default NetworkRequest.Builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager!!.registerDefaultNetworkCallback(networkCallback!!)
        } else {
            val builder: NetworkRequest.Builder = NetworkRequest.Builder()
            val request: NetworkRequest = builder.build()
            connectivityManager!!.registerNetworkCallback(request, networkCallback!!)
        }
    }

    /**
     * GPS是否打开
     *
     * @return true gps打开
     */
    private fun isGpsEnabled(): Boolean {
        // Only the GPS provider is checked, so network-based location alone does not count as
        // enabled.
        val locationManager = getHostActivity()!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        return gps
    }

    /**
     * 判断网络连接是否打开
     *
     * @return true 打开
     */
    private fun isNetworkEnabled(): Boolean {
        val connectivityManager = getHostActivity()!!
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var netInfo: Network? = null
        // Below API 23 no check is made and the method always returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //获取当前激活的网络连接信息
            netInfo = connectivityManager.activeNetwork
            val nc = connectivityManager.getNetworkCapabilities(netInfo)
            // With no active network, getNetworkCapabilities yields null and the method returns
            // false.
            return nc?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // The adapter's timers follow the fragment's resume and pause, and are cancelled for good
        // in onDestroy.
        timerProvider.onResume()
    }


    override fun onPause() {
        super.onPause()
        timerProvider.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        timerProvider.cancel()
    }

    override fun onDestroyView() {
        networkJob?.let {
            it.cancel()
        }
        // The callback is unregistered before super runs. Clearing the field afterwards keeps a
        // later call from unregistering it twice.
        networkCallback?.let {
            connectivityManager?.unregisterNetworkCallback(it)
        }
        networkCallback = null
        super.onDestroyView()
    }
}
