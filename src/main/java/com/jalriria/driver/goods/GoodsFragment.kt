/*
 * Runs the driver's goods hall screen: it loads paged goods orders into a list, finds the driver's
 * location on demand, and drives background location upload for the current online order.
 * Permission handling in requestPermission sets up a one-shot location fix and, on the first pass,
 * the name-auth prompt, the first data load and a network watcher. ViewModelGoods results arrive
 * through LiveData observers, which rebuild the shared `list` of row types and push it into
 * `baseAdapter`. The location service, started with a delay, sends back broadcasts that buffer
 * points in the view model and flush them to saveOrderTrack. onDestroyView undoes the timers,
 * callbacks, service, location clients, receiver and job set up here.
 */
package com.jalriria.driver.goods

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.permissionx.guolindev.PermissionX
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.jalriria.components.adapter.BaseAdapter
import com.jalriria.components.adapter.ItemViewType
import com.jalriria.components.adapter.StatusWrapperAdapter
import com.jalriria.components.base.http.ext.Error
import com.jalriria.components.base.utils.AppUtils
import com.jalriria.components.base.utils.SPUtils
import com.jalriria.components.base.view.BaseFragment
import com.jalriria.components.dialog.BaseNiceDialog
import com.jalriria.components.dialog.NiceDialog
import com.jalriria.components.dialog.ViewConvertListener
import com.jalriria.components.dialog.ViewHolder
import com.jalriria.components.location.LocationClientFactory
import com.jalriria.components.location.LocationService
import com.jalriria.components.location.Utils
import com.jalriria.components.toast.ToastUtils
import com.jalriria.driver.R
import com.jalriria.driver.databinding.FragmentGoodsBinding
import com.jalriria.driver.goods.adapter.ViewTypeEmpty
import com.jalriria.driver.goods.adapter.ViewTypeGoods
import com.jalriria.driver.goods.adapter.ViewTypeHeader
import com.jalriria.driver.goods.model.ViewModelGoods
import com.jalriria.driver.goods.model.entity.GoodsOrderResult
import com.jalriria.driver.goods.model.entity.OnlineOrderResult
import com.jalriria.driver.goods.model.entity.OrderResult
import com.jalriria.driver.login.model.entity.User
import com.jalriria.driver.mine.identify.card.UserAuthenticationActivity
import com.jalriria.lib.utils.dp2px
import com.jalriria.driver.utils.DeviceUtils
import com.jalriria.driver.utils.FormatUtils
import java.util.stream.Collectors
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GoodsFragment : BaseFragment(), StatusWrapperAdapter.OnRetryListener,
    ViewTypeHeader.LocationAddressListener, ViewTypeEmpty.GoodsRetryListener {

    private val viewModel: ViewModelGoods by viewModels()
    /**
     * Told 0 while the first row (the header) is the first visible item and 1 otherwise, from the
     * scroll listener set in initRecyclerView.
     */
    private var listener: ChangeStatusBarColorListener? = null
    private var scrollHeight = 0
    private var longitude = ""
    private var latitude = ""
    /**
     * Timestamp of the latest background point, read from viewModel.currentTimeMills when the
     * broadcast arrives.
     */
    private var firstLocationTime: Long = 0
    /**
     * Both alarm flags are only ever set to true here, by the isAlarmShortStarted and
     * isAlarmLongStarted observers. While either is true, background points no longer start the
     * alarm manager again.
     */
    private var alarmShortStarted: Boolean = false
    private var alarmLongStarted: Boolean = false
    private var alarmShortStartedTime: Long = 0
    private var alarmLongStartedTime: Long = 0
    private var networkJob: Job? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    private var connectivityManager: ConnectivityManager? = null
    /**
     * Header row, created once and put back at index 0 whenever the list is rebuilt for page 1,
     * the empty state or an error.
     */
    private lateinit var viewTypeHeader: ViewTypeHeader
    private lateinit var viewTypeGoods: ViewTypeGoods
    private var viewTypeEmpty: ViewTypeEmpty? = null
    private lateinit var baseAdapter: BaseAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Row types handed to BaseAdapter. It is cleared and refilled on every result instead of being
     * replaced, so the adapter keeps the same list object.
     */
    private var list: MutableList<ItemViewType> = mutableListOf()
    private val data: MutableList<OrderResult> = mutableListOf()
    private var tvAddress: TextView? = null
    /**
     * Read together with locationEnableArray by setLocationStatus, using the same index: 0 is
     * failure, 1 is locating and 2 is success.
     */
    private val locationStatusArray = listOf("重新定位", "正在定位中...", "")
    private val locationEnableArray = listOf(true, false, true)
    /**
     * Order whose type and interval drive location tracking. It is set from orderJsonObject or
     * from the first element of onlineOrderLiveData, and is null until one of them arrives.
     */
    private var onlineOrderResult: OnlineOrderResult? = null
    private var onlineOrderResultList: MutableList<OnlineOrderResult> = ArrayList()
    /**
     * One-based page number. Pull-to-refresh and the refresh events reset it to 1, and load-more
     * increments it before requesting.
     */
    private var pageIndex = 1
    private lateinit var binding: FragmentGoodsBinding

    override fun initView() {
        initRecyclerView()
        // The first pass: network toasts are suppressed, the name-auth check and network watcher
        // run, and no order is saved.
        requestPermission(true, false, false)
    }

    override fun getRootView(): View {
        binding = FragmentGoodsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        initReceiver()
    }

    override fun initObserve() {
        LiveEventBus.get(
            "refresh_goods_data",
            Int::class.java
        ).observe(this, { i: Int? ->
            pageIndex = 1
            // Goes back to page 1 so that the goods observer takes the replace path instead of the
            // append path.
            getData(1)
        })
        LiveEventBus.get(
            "refresh_online_data",
            Int::class.java
        ).observe(this, { i: Int? -> viewModel.getSignOnlineOrder() })
        binding.refreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
            pageIndex = 1
            getData(1)
        }
        // The page is incremented before the request. If the page comes back empty, the observer
        // only shows a toast and pageIndex stays advanced.
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout: RefreshLayout ->
            pageIndex++
            getData(1)
        }
        viewModel.tipMsg.observe(this, { msg: String? -> ToastUtils.show(msg) })
        viewModel.requestMsg.observe(this, { it: Boolean -> if (it) showMyDialog() else dismissMyDialog() })
        // Fires after each goods request, so both the refresh and the load-more spinners stop
        // whichever one was active.
        viewModel.completedLoadLiveData.observe(this, { it: Boolean? ->
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        })
        // The ID of the order just acted on. Its countdown chronometer is stopped and dropped from
        // countdownMap so it stops ticking for a row that is about to be reloaded.
        viewModel.appOperationLiveData.observe(this, { orderId: String? ->
            if (!TextUtils.isEmpty(orderId)) ToastUtils.show("操作成功")
            val chronometer = viewTypeGoods.countdownMap.get(orderId)
            if (chronometer != null) chronometer.stop()
            viewTypeGoods.countdownMap.remove(orderId)
            LiveEventBus.get("refresh_task_data", Int::class.java).post(1)
            // If no online order is known yet it is fetched, and the onlineOrderLiveData observer
            // then starts tracking. Otherwise the service is restarted with the known order's
            // interval.
            if (onlineOrderResult == null) viewModel.getOnlineOrder() else startLocationService(
                onlineOrderResult!!.interval.toLong()
            )
            pageIndex = 1
            getData(1)
        })
        viewModel.goodsOrderLiveData.observe(
            this,
            object : Observer<GoodsOrderResult> {
                override fun onChanged(result: GoodsOrderResult) {
                    // Load-more is only possible when the server reports more than one page. For
                    // example, totalPage 1 turns it off, even while on page 1.
                    binding.refreshLayout.setEnableLoadMore(result.totalPage > 1)
                    // An empty result on a later page keeps the rows already shown and only shows
                    // a toast. On page 1 the list becomes the header followed by an empty-state
                    // row of kind 0.
                    if (result == null || result.rows.isNullOrEmpty()) {
                        if (pageIndex > 1) {
                            ToastUtils.show("暂无更多数据")
                        } else {
                            list.clear()
                            list.add(viewTypeHeader)
                            viewTypeEmpty = ViewTypeEmpty(0, this@GoodsFragment)
                            list.add(viewTypeEmpty!!)
                            baseAdapter.setForceRefreshData(list)
                        }
                        return
                    }
                    // Later pages: the list holds only a new goods row built with mode 1, and
                    // setLoadMoreData adds it to the existing rows. Page 1 rebuilds the header and
                    // a mode-0 goods row, then force-refreshes.
                    if (pageIndex > 1) {
                        list.clear()
                        viewTypeGoods = ViewTypeGoods(
                            getHostActivity()!!,
                            result.rows!!,
                            viewModel,
                            lifecycleScope,
                            1
                        )
                        list.add(viewTypeGoods)
                        baseAdapter.setLoadMoreData(list)
                    } else {
                        list.clear()
                        list.add(viewTypeHeader)
                        viewTypeGoods =
                            ViewTypeGoods(getHostActivity()!!, result.rows!!, viewModel, lifecycleScope, 0)
                        list.add(viewTypeGoods)
                        baseAdapter.setForceRefreshData(list)
                    }
                }
            })
        // Kind 2 is used when the error code equals Error.NETWORK_ERROR.code. Any other code,
        // including null, gives kind 1.
        viewModel.onNetErrorLiveData.observe(this, { onNetError: Int? ->
            list.clear()
            list.add(viewTypeHeader)
            viewTypeEmpty =
                if (onNetError != Error.NETWORK_ERROR.code) ViewTypeEmpty(
                    1,
                    this@GoodsFragment
                ) else ViewTypeEmpty(
                    2,
                    this@GoodsFragment
                )
            list.add(viewTypeEmpty!!)
            baseAdapter.setForceRefreshData(list)
        })
        // A single order pushed from the view model replaces the tracked list. Permissions are
        // then run again with isIncrease set, which ends in saveOrder or the upload tip dialog.
        viewModel.orderJsonObject.observe(this, object : Observer<OnlineOrderResult> {
            override fun onChanged(result: OnlineOrderResult) {
                onlineOrderResult = result
                onlineOrderResultList.clear()
                onlineOrderResultList.add(result)
                requestPermission(true, false, true)
            }
        })
        // The first order becomes the current one, and all the results are kept for
        // saveOrderTrack. Nothing more happens if the location service is already running.
        viewModel.onlineOrderLiveData.observe(this, { results: MutableList<OnlineOrderResult> ->
            onlineOrderResult = results[0]
            onlineOrderResultList.clear()
            onlineOrderResultList.addAll(results)
            if (LocationClientFactory.locationServiceStarted()) return@observe
            var interval = 15000L
            // Type "1" or "3" gives 2000 ms. Type "2" or any other value keeps the 15000 ms
            // default.
            when (onlineOrderResult!!.type) {
                "2" -> interval = 15000L
                "1" -> interval = 2000L
                "3" -> interval = 2000L
            }
            startLocationService(interval)
        })
        viewModel.isAlarmLongStarted.observe(this, { started: Boolean ->
            if (started) {
                alarmLongStartedTime = viewModel.currentTimeMills
                alarmLongStarted = true
            }
        })
        viewModel.isAlarmShortStarted.observe(this, { started: Boolean ->
            if (started) {
                alarmShortStartedTime = viewModel.currentTimeMills
                alarmShortStarted = true
            }
        })
    }

    private fun initRecyclerView() {
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.refreshLayout.setEnableRefresh(true)
        // The header receives this fragment as its LocationAddressListener, so a tap on its
        // address view comes back through addressListener.
        viewTypeHeader = ViewTypeHeader(this)
        // Starts with the empty `data` list so the adapter has header and goods rows before the
        // first response. viewTypeEmpty is created here but not added to the list.
        viewTypeGoods = ViewTypeGoods(getHostActivity()!!, data, viewModel, lifecycleScope, 0)
        viewTypeEmpty = ViewTypeEmpty(0, this@GoodsFragment)
        list.add(viewTypeHeader)
        list.add(viewTypeGoods)
        baseAdapter = BaseAdapter(getHostActivity()!!, list)
        layoutManager = LinearLayoutManager(getHostActivity())
        binding.rvLayout.layoutManager = layoutManager
        binding.rvLayout.adapter = baseAdapter
        scrollHeight = 230f.dp2px().toInt() -
                DeviceUtils.getStatusBarHeight(AppUtils.getContext()!!)
        binding.rvLayout
            .viewTreeObserver
            .addOnScrollChangedListener {
                // Position 0 is the header, so any other first visible position means the header
                // has scrolled off.
                val index = if (layoutManager.findFirstVisibleItemPosition() == 0) 0 else 1
                if (listener != null) listener!!.changeListener(index)
            }
    }

    fun setListener(listener: ChangeStatusBarColorListener) {
        this.listener = listener
    }

    /**
     * Always asks for 10 rows per page at the current pageIndex. The type argument is passed
     * through to the view model unchanged.
     */
    private fun getData(type: Int) {
        viewModel.getGoodsOrder(pageIndex, 10, type)
    }

    /**
     * Retry after a status-wrapper error reloads the current page with type 0, whereas refresh and
     * load-more use 1.
     */
    override fun onRetry() {
        getData(0)
    }

    /**
     * isNetWork silences the toasts about GPS or network being off. When isLocation is false, the
     * name-auth check runs and a network watcher starts. When isIncrease is true, the order is
     * saved or the upload tip is shown. For example, addressListener passes (false, true, false):
     * it shows the toasts and only re-locates.
     */
    private fun requestPermission(
        isNetWork: Boolean,
        isLocation: Boolean,
        isIncrease: Boolean
    ) {
        val permissionArray = arrayListOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
        )
        PermissionX.init(this)
            .permissions(permissionArray)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, beforeRequest ->
                scope.showRequestReasonDialog(
                    deniedList,
                    "货源大厅需要以下权限",
                    "确定"
                )
            }
            .request { allGranted: Boolean, _, _ ->
                if (!allGranted) {
                    ToastUtils.show("请开启应用必要权限")
                    return@request
                }
                // The single-shot client is created with locationListener before any check, so a
                // later startLocationSingle delivers its result there.
                LocationClientFactory.initClientSingle(
                    AppUtils.getContext()!!,
                    locationListener,
                    LocationClientFactory.initOptionSingle()
                )
                if (!LocationClientFactory.isGPSEnable(AppUtils.getContext()!!)) {
                    if (!isNetWork) ToastUtils.show("请开启GPS功能")
                    return@request
                }
                if (!LocationClientFactory.isNetworkEnable(AppUtils.getContext()!!)) {
                    if (!isNetWork) ToastUtils.show("请开启网络连接")
                    return@request
                }
                // Shows the locating state (index 1) and disables the address view until
                // locationListener reports back.
                setLocationStatus(1)
                LocationClientFactory.startLocationSingle()
                if (!isLocation) {
                    showNameAuth()
                    //监听网路变化
                    networkJob = lifecycleScope.launch {
                        onNetworkChanged(AppUtils.getContext()!!);
                    }
                }
                if (isIncrease) {
                    // Once the driver has ticked the box in the upload tip, the order is saved
                    // without showing the dialog.
                    val v = SPUtils.getBoolean("location_tip_checked")
                    if (v) saveOrder() else showLocationUploadTip()
                }
            }
    }

    private fun showNameAuth() {
        // The prompt appears only when it has not been dismissed before and both the ID card and
        // driver licence flags in User are 0. Otherwise the data loads straight away.
        if (!SPUtils.getBoolean("identify_show_tag") &&
            User.idcard == 0 && User.driverlicense == 0
        ) {
            NiceDialog.init()
                .setLayoutId(R.layout.dialog_name_auth_hint)
                .setConvertListener(object : ViewConvertListener() {
                    override fun convertView(
                        holder: ViewHolder,
                        dialog: BaseNiceDialog
                    ) {
                        // Cancel stores the dismiss flag so the prompt never returns, then loads
                        // data.
                        holder.getView<View>(R.id.tv_cancel)?. let {
                            it.setOnClickListener(View.OnClickListener { view: View? ->
                                SPUtils.putBoolean("identify_show_tag", true)
                                dialog.dismiss()
                                getData(1)
                            })
                        }
                        // Confirm loads data without storing the flag, then opens the
                        // authentication screen, so the prompt can appear again on a later pass.
                        holder.getView<View>(R.id.tv_sure)?.let {
                            it.setOnClickListener(View.OnClickListener { view: View? ->
                                dialog.dismiss()
                                getData(1)
                                startActivity(Intent(getHostActivity(), UserAuthenticationActivity::class.java))
                            })
                        }
                    }
                })
                .setDimAmount(0.6f)
                .setMargin(48)
                .setGravity(Gravity.CENTER)
                .setOutCancel(false)
                .show(childFragmentManager)
        } else {
            getData(1)
        }
    }

    override fun onDestroyView() {
        // Every goods row cancels its countdown timers so none keep running after the views are
        // gone.
        val itemViewTypeList = baseAdapter.itemViewTypeList
        if (!itemViewTypeList.isNullOrEmpty()) {
            for (itemViewType in itemViewTypeList) {
                if (itemViewType is ViewTypeGoods) {
                    itemViewType.cancelAllTimes()
                }
            }
        }
        // After the callback is unregistered, both location clients are destroyed and the
        // broadcast receiver registered in initReceiver is removed.
        connectivityManager?.unregisterNetworkCallback(networkCallback!!)
        networkCallback = null
        stopLocationService()
        LocationClientFactory.onDestroySingle()
        LocationClientFactory.onDestroy()
        AppUtils.getContext()?.unregisterReceiver(locationChangeBroadcastReceiver)
        networkJob?.cancel()
        super.onDestroyView()
    }

    /**
     * Receives the one-shot fix requested in requestPermission. In every branch the single client
     * is stopped, so each request yields at most one update.
     */
    private val locationListener = AMapLocationListener { it: AMapLocation? ->
        if (it != null) {
            if (it.errorCode == AMapLocation.LOCATION_SUCCESS) {
                LocationClientFactory.stopLocationSingle()
                // Coordinates are formatted through FormatUtils, then stored both locally and in
                // User for other screens.
                longitude = FormatUtils.formatSixDouble(it.longitude)
                latitude = FormatUtils.formatSixDouble(it.latitude)
                User.longitude = longitude
                User.latitude = latitude
                // The header shows city, district, street and street number joined without
                // separators. Status 2 leaves this text in place and re-enables the view.
                viewTypeHeader.setLocationAddress(it.city + it.district + it.street + it.streetNum)
                setLocationStatus(2)
            } else {
                setLocationStatus(0)
                ToastUtils.show("网络连接异常")
                LocationClientFactory.stopLocationSingle()
            }
        } else {
            setLocationStatus(0)
            LocationClientFactory.stopLocationSingle()
        }
    }

    /**
     * Registered on the application context as not exported, so only broadcasts from inside the
     * app reach locationChangeBroadcastReceiver.
     */
    private fun initReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("location_in_background")
        intentFilter.addAction("location_upload_short")
        intentFilter.addAction("location_upload_long")
        intentFilter.addAction("location_upload_close")
        AppUtils.getContext()?.let {
            ContextCompat.registerReceiver(
                it,
                locationChangeBroadcastReceiver,
                intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }

    private val locationChangeBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Background fixes are buffered, and the short and long upload alarms flush the
            // buffer. The close action stops the service and its alarm, and clears the marker that
            // startLocationService writes.
            when (intent.action) {
                "location_in_background" -> {
                    // A broadcast without a "result" location is ignored.
                    val aMapLocation: AMapLocation = intent.getParcelableExtra("result") ?: return
                    firstLocationTime = viewModel.currentTimeMills
                    if (!alarmShortStarted && !alarmLongStarted)
                        viewModel.startAlarmManager(onlineOrderResult!!.type)
                    val time = "${aMapLocation.longitude},${aMapLocation.latitude}"
                    // Each buffered point is stored as a map holding a "time" Long and a
                    // "location" string of the form "longitude,latitude". filterLocationData
                    // relies on that "time" key.
                    viewModel.locationPoints.add(mutableMapOf("time" to firstLocationTime, "location" to time))
                }
                "location_upload_short" -> onlineOrderResult?.let { filterLocationData(it) }
                "location_upload_long" -> onlineOrderResult?.let { filterLocationData(it) }
                "location_upload_close" -> {
                    stopLocationService()
                    onlineOrderResult?.let { viewModel.stopAlarmManager(it.type) }
                    SPUtils.putString("locationService", "")
                }
            }
        }
    }

    /**
     * The service start is posted to the main looper with a 1000 ms delay. Just before the service
     * is started, the "locationService" preference is set, and the close broadcast clears it
     * again.
     */
    private fun startLocationService(interval: Long) {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            SPUtils.putString("locationService", "interval")
            ContextCompat.startForegroundService(AppUtils.getContext()!!, Intent(AppUtils.getContext(), LocationService::class.java).putExtra("interval", interval))
        }, 1000)
    }

    private fun stopLocationService() {
        // Stopping happens by broadcast: the same close intent is handled by this fragment's
        // receiver and, presumably, by the service itself.
        AppUtils.getContext()?.sendBroadcast(Utils.getCloseBrodecastIntent())
    }

    /**
     * Index 2 (success) keeps the address text that locationListener already set. Indices 0 and 1
     * show their status text instead. Index 1 is the only one that disables the view.
     */
    private fun setLocationStatus(i: Int) {
        if (i != 2) tvAddress?.text = locationStatusArray[i]
        tvAddress?.isEnabled = locationEnableArray[i]
        tvAddress?.isClickable = locationEnableArray[i]
    }

    interface ChangeStatusBarColorListener {
        fun changeListener(type: Int)
    }

    /**
     * Cancel only closes the dialog. Confirm stores the checkbox state as location_tip_checked and
     * saves the order, so a ticked box skips this dialog on later passes.
     */
    private fun showLocationUploadTip() {
        NiceDialog.init()
            .setLayoutId(R.layout.goods_dialog_location_upload)
            .setConvertListener(object : ViewConvertListener() {
                override fun convertView(
                    holder: ViewHolder,
                    dialog: BaseNiceDialog
                ) {
                    val checked = holder.getView<AppCompatCheckBox>(R.id.cb_tip)
                    val tvCancel = holder.getView<TextView>(R.id.tv_cancel)
                    val tvSure = holder.getView<TextView>(R.id.tv_sure)
                    tvCancel?.setOnClickListener {
                        dialog.dismiss()
                    }

                    tvSure?.setOnClickListener {
                        dialog.dismiss()
                        SPUtils.putBoolean("location_tip_checked", checked?.isChecked!!)
                        saveOrder()
                    }
                }
            })
            .setDimAmount(0.6f)
            .setMargin(30)
            .setGravity(Gravity.CENTER)
            .setOutCancel(true)
            .show(childFragmentManager)
    }

    /**
     * Uses the current online order's id, type and operation status as a string, so
     * onlineOrderResult must already be set.
     */
    private fun saveOrder() {
        viewModel.saveOrder(
            onlineOrderResult!!.id,
            onlineOrderResult!!.type,
            onlineOrderResult!!.appOperaStatus.toString()
        )
    }

    /**
     * Re-arms the alarm for this order type, then uploads every buffered point stamped at or
     * before now and drops exactly those from the buffer. For example, with points at 100 and 200
     * and now at 150, the point at 100 is sent and the one at 200 stays for the next flush.
     */
    private fun filterLocationData(onlineOrderResult: OnlineOrderResult) {
        viewModel.startAlarmManager(onlineOrderResult.type)
        val time = viewModel.currentTimeMills
        val result = viewModel.locationPoints.stream().filter {
            (it["time"] as Long) <= time
        }.collect(Collectors.toList())
        if (result.size > 0) viewModel.saveOrderTrack(onlineOrderResultList, result)
        viewModel.locationPoints.removeIf { it["time"] as Long <= time }
    }

    /**
     * Keeps the header's address view so setLocationStatus can update it, then runs a
     * location-only permission pass.
     */
    override fun addressListener(tvAddress: TextView) {
        this.tvAddress = tvAddress
        requestPermission(false, true, false)
    }

    /**
     * Retry from the empty-state row reloads the current page with type 0.
     */
    override fun goodsRetry() {
        getData(0)
    }

    private fun onNetworkChanged(context: Context) {
        networkCallback?.let { connectivityManager?.unregisterNetworkCallback(it) }
        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // When a network becomes available, the online order is fetched again, which can restart
        // tracking through onlineOrderLiveData. When it is lost, the location service is stopped.
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                viewModel.getOnlineOrder()
            }

            override fun onLost(network: Network) {
                stopLocationService()
            }
        }

        // Android N and newer can follow the default network. Older versions register with an
        // empty NetworkRequest instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager!!.registerDefaultNetworkCallback(networkCallback!!)
        } else {
            val request = NetworkRequest.Builder()
                .build()
            connectivityManager!!.registerNetworkCallback(request, networkCallback!!)
        }
    }
}
