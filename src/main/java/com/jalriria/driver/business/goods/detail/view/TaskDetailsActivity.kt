/*
 * Shows one task's waybill stops on an AMap map and in a draggable bottom-sheet list. initData
 * reads the task id, type and top status from the intent and asks GoodsViewModel for the task
 * detail. The detail observer filters the grouped result, turns the first remaining group into
 * rows, fills the header and redraws the markers. Row actions either call upOperation directly or
 * open the sign or attachment page. A later "refresh_operation_data" event either reloads from the
 * view model or, for driverType 3, advances the row statuses locally. The rows and the markers are
 * both built from the shared `list`, in the same order.
 */
package com.jalriria.driver.business.goods.detail.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hjq.toast.Toaster
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.jalriria.driver.R
import com.jalriria.driver.base.BaseActivity
import com.jalriria.driver.business.amap.AMapProvider
import com.jalriria.driver.business.amap.MarkerConfig
import com.jalriria.driver.business.amap.NavigationProvider
import com.jalriria.driver.business.goods.detail.adapter.GoodsDetailsAdapter
import com.jalriria.driver.business.goods.detail.dialog.ChooseWaybillDialog
import com.jalriria.driver.business.goods.detail.model.OrderDetailListResult
import com.jalriria.driver.business.goods.list.model.OrderDetailBean
import com.jalriria.driver.business.goods.model.GoodsViewModel
import com.jalriria.driver.business.widget.provider.LocationProvider
import com.jalriria.driver.business.widget.timer.ListTimerProvider
import com.jalriria.driver.databinding.ActivityGoodsDetailsNewBinding
import com.jalriria.driver.utils.TimeUtils
import com.jalriria.lib.utils.dp2px
import java.text.DecimalFormat

class TaskDetailsActivity : BaseActivity() {
    /**
     * Inflated on first access; getRootView hands its root to BaseActivity, so every view
     * reference below goes through this same instance.
     */
    private val binding by lazy { ActivityGoodsDetailsNewBinding.inflate(layoutInflater) }

    private val viewModel by viewModels<GoodsViewModel>()

    //倒计时
    private val timerProvider = ListTimerProvider()

    //地图服务
    private val aMapProvider by lazy {
        // Built lazily around the binding's map, so the first use (drawMyLocation in onCreate)
        // comes after mapView.onCreate has run.
        AMapProvider(binding.mapView.map)
    }

    /**
     * The one row list handed to the adapter. It is cleared and refilled in place rather than
     * replaced, and each change is followed by notifyDataSetChanged.
     */
    private val list = mutableListOf<OrderDetailListResult>()
    private val bottomSheetBehavior by lazy { BottomSheetBehavior.from(binding.bottomSheet) }

    private var adapter: GoodsDetailsAdapter? = null
    private var taskId = ""
    /**
     * Read once from the intent and passed unchanged to every getTaskDetail call.
     */
    private var type = ""
    /**
     * Only ever set to 1, both at start and when the refresh event arrives.
     */
    private var page = 1 //页码
    /**
     * Starts as the intent's "maxStatus" (-1 if absent). Each row action overwrites it with the
     * tapped status, which updateLocalStatus then reads.
     */
    private var appOperaStatus = -1  //点击状态
    private var waybillDialog: ChooseWaybillDialog? = null
    override fun getRootView(): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // AMap's MapView needs each activity lifecycle call forwarded to it. This one, together
        // with onSaveInstanceState, onResume, onPause and onDestroy, keeps it in step.
        binding.mapView.onCreate(savedInstanceState)
        aMapProvider.drawMyLocation(R.mipmap.ic_my_location, 5, 3000, true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun initView() {
        binding.mapView.map.uiSettings.isZoomControlsEnabled = false
        binding.mapView.map.uiSettings.logoPosition = 0
        binding.mapView.map.uiSettings.logoBottomMargin = 80

        // The map's content approval number can be null, so it falls back to an empty label.
        binding.tvApprovalNumber.text = binding.mapView.map.mapContentApprovalNumber ?: ""

        binding.ivBack.setOnClickListener {
            finish()
        }
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        // With fit-to-contents turned off, the sheet supports the STATE_HALF_EXPANDED used by the
        // title tap, marker taps and row map taps.
        bottomSheetBehavior.isFitToContents = false
        binding.layoutTitle.setOnClickListener {
            if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_HALF_EXPANDED) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            }
        }
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
        // Only redraws the markers from the rows already in memory, with no network reload. The
        // spin animation is started and cleared within the same click.
        binding.refreshContainer.setOnClickListener {
            startRefreshAnim()
            drawPoint()
            stopRefreshAnim()
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            binding.ivLocation.setImageResource(R.mipmap.ic_location_black)
        }
        binding.getLocationContainer.setOnClickListener {
            // Centers on the cached fix if one exists. Otherwise it only starts locating, and this
            // tap does no centering.
            if (LocationProvider.location != null) {
                aMapProvider.setPointToCenter(LocationProvider.location!!.latitude, LocationProvider.location!!.longitude)
                binding.ivLocation.setImageResource(R.mipmap.ic_location_black)
            } else {
                LocationProvider.startLocation()
            }
        }
        binding.mapView.map.setOnMapTouchListener(onMapTouchListener)
        binding.tvAbnormal.setOnClickListener {
            if (list.isEmpty()) {
                Toaster.show("暂无运单数据")
                return@setOnClickListener
            }
            // The dialog's callback index points into this same waybillList, so the selected
            // waybill is passed on to the abnormal report page.
            val waybillList = viewModel.composeWaybillData(list)
            waybillDialog = ChooseWaybillDialog(waybillList.toMutableList()) {
                val waybill = waybillList[it]
                TheRouter.build("/abnormal_report").withSerializable("waybill", waybill).navigation()
            }
            waybillDialog?.show(supportFragmentManager)
        }
        // Uses the marker's position as a row index: it scrolls to that row and marks only that
        // row as selected.
        aMapProvider.onMarkerClickCallback = { marker, position ->
            currentMarker = marker
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            (binding.rvDrawerList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
            list.forEachIndexed { index, orderDetailListResult ->
                orderDetailListResult.isSelected = index == position
            }
            adapter?.notifyDataSetChanged()
        }
    }

    override fun initData() {
        // The adapter must exist before the request, so that the detail observer has something to
        // notify.
        initAdapter()
        taskId = intent.getStringExtra("id") ?: ""
        type = intent.getStringExtra("type") ?: ""
        appOperaStatus = intent.getIntExtra("maxStatus", -1)
        viewModel.getTaskDetail(taskId, type, page, appOperaStatus)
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
        // The result maps each group key to its beans. An empty or null result clears the rows,
        // the header and the map.
        viewModel.getTaskDetail.observe(this) {
            if (it != null && it.isNotEmpty()) {
                list.clear()

                //过滤掉 已完成的运单
                val filterMap = mutableMapOf<String,MutableList<OrderDetailBean>>()
                // A group is kept if at least one bean is unfinished. A bean counts as finished
                // when its status is 6 or higher and ifReceipt is not true. For example, status 6
                // with ifReceipt false is finished, but status 6 with ifReceipt true keeps its
                // group.
                it.forEach { (key, list) ->
                    val notFinish = list.any {
                        val status = it.appOperaStatus ?: 0
                        (status >= 6 && it.ifReceipt != true) == false
                    }
                    if(notFinish){
                        filterMap[key] = list.toMutableList()
                    }
                }

                val newMap = mutableMapOf<String,MutableList<OrderDetailBean>>()
                // driverType 3 keeps only beans below status 5 in each group. If none are left,
                // the whole group is kept. For example, statuses [5, 7] give back [5, 7], while
                // [3, 5] give [3].
                if(viewModel.driverType == 3){ //过滤掉已签收的订单
                    filterMap.forEach { (key, list)->
                        val newList = list.filter { ((it.appOperaStatus ?: 0) < 5)}
                        if(newList.isNotEmpty()){
                            newMap[key] = newList.toMutableList()
                        }else{ //如果没有未签收的话，就拿全部运单
                            newMap[key] = list
                        }
                    }
                }else{
                    newMap.putAll(filterMap)
                }


                // Only the first group of newMap is shown. Any further groups are dropped from the
                // rows, the header and the markers.
                if (newMap.isNotEmpty() && newMap.values.isNotEmpty() && newMap.values.first().isNotEmpty()) {
                    val taskDetailBeanMap = newMap.values
                    // sortedBy on a Boolean puts false before true and is stable, so pending rows
                    // come first in their original order. A pickup is done above status 2, a
                    // receipt-required unload above 6, and any other unload above 5.
                    val tempList = viewModel.composeTaskDetailData(taskDetailBeanMap.first())
                        .sortedBy { if (it.orderType == 0) it.appOperaStatus > 2 else if (it.ifReceipt == true) it.appOperaStatus > 6 else it.appOperaStatus > 5 }
                    // The header totals come from the whole group that is shown, before the
                    // driverType 3 row filter.
                    setHeaderData(filterMap[newMap.keys.first()], tempList)
                    list.addAll(tempList)
                    adapter?.notifyDataSetChanged()
                    //drawMarker
                    drawPoint()
                } else {
                    // Reached when every group was filtered out as finished.
                    Toaster.show("暂无待作业单据")
                    list.clear()
                    adapter?.notifyDataSetChanged()
                    binding.mapView.map.clear()
                    setHeaderData(null, mutableListOf())
                    aMapProvider.drawMyLocation(R.mipmap.ic_my_location, 5, 3000, true)
                }
            } else {
                list.clear()
                adapter?.notifyDataSetChanged()
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                binding.mapView.map.clear()
                Toaster.show("暂无待作业单据")
                setHeaderData(null, mutableListOf())
                aMapProvider.drawMyLocation(R.mipmap.ic_my_location, 5, 3000, true)
            }
        }
        LiveEventBus.get<Boolean>("refresh_operation_data", Boolean::class.java).observe(this) {
            if (it) {
                Toaster.show("操作成功")
                page = 1
                // For driverType 3 the statuses are advanced locally instead of being fetched
                // again.
                if (viewModel.driverType == 3) {
                    updateLocalStatus()
                } else {
                    viewModel.getTaskDetail(taskId, type, page, appOperaStatus)
                }
            }
        }
        LiveEventBus.get("refresh_operation_abnormal", Boolean::class.java)
            .observe(this) {
                // An abnormal report finishing closes the waybill chooser if it is open.
                waybillDialog?.dismiss()
            }
    }

    //初始化运单list的adapter
    private fun initAdapter() {
        // The callbacks, in order, open navigation to a stop, focus a row's marker, and perform a
        // row's status action.
        adapter = GoodsDetailsAdapter(this, list, timerProvider,
            { latitude, longitude, address -> //点击导航对话框
                showNavigationDialog(latitude, longitude, address)
            }, {  //点击地图
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                // Looks up the marker by row position in markerSet and enlarges and centers it.
                val marker = aMapProvider.markerSet[it]
                showMarkerStatus(marker)

                (binding.rvDrawerList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(it, 0)
                list.forEachIndexed { index, orderDetailListResult ->
                    orderDetailListResult.isSelected = index == it
                }
                adapter?.notifyDataSetChanged()
            }
        ) { id, type, status, waybillId, goodsInfo, orderType, receiver  ->  //点击调用接口
            appOperaStatus = status
            currentWaybillId = waybillId
            currentOrderType = orderType
            // Statuses 1 and 3 are posted straight to upOperation. The others open a page: status
            // 5 opens "/order_sign", and the rest open "/order_attachment" with the matching title
            // (an empty title for statuses outside 2–6).
            if (status == 1 || status == 3) { //到达提货网点  到达卸货网点
                viewModel.upOperation(id, type, status.toString(), waybillId)
            } else {
                val title = when (status) {
                    2 -> "提货完成"
                    4 -> "卸货完成"
                    5 -> "签收完成"
                    6 -> "回单完成"
                    else -> ""
                }
                val router = if (status == 5) "/order_sign" else "/order_attachment"
                TheRouter.build(router)
                    .withString("title", title)
                    .withString("id", id)
                    .withString("type", type)
                    .withString("operationType", status.toString())
                    .withString("waybillId", waybillId)
                    .withString("goodsInfo", goodsInfo)
                    .withString("receiver", receiver)
                    .navigation()
            }
        }
        binding.rvDrawerList.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // The countdown timer is paused and resumed with the activity and cancelled in onDestroy.
        timerProvider.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        timerProvider.onPause()
        binding.mapView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        timerProvider.cancel()
        binding.mapView.onDestroy()
        // Detaches the callback registered in initView.
        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback)
    }

    /**
     * @description 设置详情页头部信息
     */
    private fun setHeaderData(result: List<OrderDetailBean>?, data: List<OrderDetailListResult>) {
        // With no beans, the header shows zeros and instant pickup.
        if (result == null || result.isNullOrEmpty()) {
            binding.tvPickUpTime.text = "提货时间：即时提货"
            binding.tvMoney.text = "0.0"
            binding.tvCount.text = "0件"
            binding.tvWeight.text = "0.0kg"
            binding.tvVolume.text = "0.0m³"
            binding.tvType.text = ""
        } else {
            val firstData = result[0]
            // Type "1" or "3" turns on the pickup time display and the "多提一卸" label.
            val status = firstData.type == "1" || firstData.type == "3"
            binding.tvPickUpTime.text = if (status && result.isNotEmpty()) "提货时间：${TimeUtils.formatMonthDayHourMinute(firstData.pickUpDate ?: 0)}" else "提货时间：即时提货"
            // Missing values count as zero. The money label shows the first bean's pickUpCost when
            // driverType is 4, and otherwise the summed money.
            var money = result.sumOf { it.money ?: 0.0 }
            val count = result.sumOf { it.count ?: 0 }
            val weight = result.sumOf { it.weight ?: 0.0 }
            val volume = result.sumOf { it.vloume ?: 0.0 }
            binding.tvMoney.text = DecimalFormat("#.##").format(if(viewModel.driverType == 4) firstData.pickUpCost ?: 0.0 else money)  //driverType 为 4 时显示 pickUpCost，其他显示 money
            binding.tvCount.text = "${count}件"
            binding.tvWeight.text = DecimalFormat("#.##").format(weight) + "kg"
            binding.tvVolume.text = DecimalFormat("#.##").format(volume) + "m³"
            // The label depends on the flag and the bean count. For example, the flag with 3 beans
            // gives "多提一卸", no flag with 2 beans gives "一提多卸", and 1 bean always gives "一提一卸".
            var str = "一提一卸"
            if (status) {
                if (result.size > 1) {
                    str = "多提一卸"
                }
            } else {
                if (result.size > 1) {
                    str = "一提多卸"
                }
            }
            // For driverType 4 the label is built from the row counts instead. Two pickup rows
            // with one unload row use getPickUnloadTypeStr, while one of each gives "一提一卸".
            val pickCount = data.filter { it.orderType == 0 }
            val unloadCount = data.filter { it.orderType == 1 }
            val pickStr = if(pickCount.size > 1) "多提" else "一提"
            val unloadStr = if(unloadCount.size > 1) "多卸" else "一卸"
            binding.tvType.text = if(viewModel.driverType == 4){
                if(pickCount.size > 1 || unloadCount.size > 1){
                    viewModel.getPickUnloadTypeStr(firstData.driverUnloadMethod)
                }else{
                    "$pickStr$unloadStr"
                }
            }else{
                str
            }
        }

    }

    /**
     * @description 更新本地数据
     */
    private fun updateLocalStatus() {
        // No row has been operated on since the screen opened, so there is nothing to advance.
        if(currentWaybillId.isEmpty()){
            return
        }
        for (index in list.indices){
           val data = list[index]
            // When the last status was 2 or below, or 3–4, every row moves up by one. Otherwise
            // only rows of the current waybill do. For example, after status 5 on waybill W, only
            // W's rows move from 5 to 6.
            if (appOperaStatus <= 2 || (3 <= appOperaStatus && appOperaStatus < 5) || data.waybillId == currentWaybillId) {
                data.apply {
                    data.appOperaStatus = data.appOperaStatus + 1
                    list[index] = data
                }
            }
        }
        // Uses the same pending-first ordering as the detail observer, so rows that just finished
        // move to the bottom.
        val sortedList = list.sortedBy {
            if (it.orderType == 0) it.appOperaStatus > 2 else if (it.ifReceipt == true) it.appOperaStatus > 6 else it.appOperaStatus > 5
        }
        list.clear()
        list.addAll(sortedList)
        adapter?.notifyDataSetChanged()

        //刷新地图状态
        drawPoint()
    }

    //地图增加 点
    private fun drawPoint() {
        val markerList = mutableListOf<MarkerConfig>()
        // Stop numbers are drawn on the icons only when there is more than one pickup row or
        // unload row.
        val pickCount = list.filter { it.orderType == 0 }
        val unloadCount = list.filter { it.orderType == 1 }
        list.forEach {
            val markerConfig = MarkerConfig().apply {
                latitude = it.latitude.toDouble()
                longitude = it.longitude.toDouble()
                setBitmapDescriptorView(if (it.orderType == 0) getMarkerIconView(pickCount.size > 1, 0, it.pickIndex, it.appOperaStatus, it.ifReceipt == true) else getMarkerIconView(unloadCount.size > 1, 1, it.unloadIndex, it.appOperaStatus, it.ifReceipt == true))
                title = it.address ?: ""
                snippet = ""
            }
            markerList.add(markerConfig)
        }
        //当前定位点，不显示
        val currentMarkerConfig = MarkerConfig()
        // An unknown location falls back to 0,0. The entry is hidden and placed first, ahead of
        // the stop markers.
        currentMarkerConfig.latitude = LocationProvider.location?.latitude ?: 0.0
        currentMarkerConfig.longitude = LocationProvider.location?.longitude ?: 0.0
        currentMarkerConfig.visible = false
        val allPointList = mutableListOf<MarkerConfig>()
        allPointList.add(currentMarkerConfig)
        allPointList.addAll(markerList)
        aMapProvider.drawMarkerOptions(allPointList)
    }

    private var currentMarker: Marker? = null
    private fun showMarkerStatus(marker: Marker?) {
        // Shrinks and hides the previous marker, then enlarges the new one, brings it to the top
        // and centers it at zoom 16.
        currentMarker?.hideInfoWindow()
        currentMarker?.setAnimation(aMapProvider.getScaleAnimation(false))
        currentMarker?.startAnimation()

        currentMarker = marker
        currentMarker?.showInfoWindow()
        currentMarker?.setAnimation(aMapProvider.getScaleAnimation(true))
        currentMarker?.startAnimation()
        aMapProvider.setPointToCenter(currentMarker?.options?.position?.latitude, currentMarker?.options?.position?.longitude, 16f)
        currentMarker?.setToTop()
    }

    private fun getMarkerIconView(isMultiple: Boolean, orderType: Int, count: Int, appOperaStatus: Int, ifReceipt: Boolean): View {
        // Pickup icons show pending up to status 2. Unload icons show pending up to 5, and also at
        // 6 when a receipt is still required.
        var id = if (orderType == 0) {
            if (appOperaStatus <= 2) {//提货
                if (isMultiple) R.mipmap.ic_pick_multiple  else R.mipmap.ic_marker_pick
            } else {//已提货
                if (isMultiple) R.mipmap.ic_picked_multiple  else R.mipmap.ic_marker_picked
            }
        } else {
            if (appOperaStatus <= 5) { //卸货
                if (isMultiple) R.mipmap.ic_unload_multiple else R.mipmap.ic_marker_unload
            } else {
                if (ifReceipt && appOperaStatus <= 6) {
                    if (isMultiple) R.mipmap.ic_unload_multiple else R.mipmap.ic_marker_unload
                } else {
                    if (isMultiple) R.mipmap.ic_unloaded_multiple else R.mipmap.ic_marker_unloaded
                }
            }
        }
        // 加载标记点布局
        val inflater = LayoutInflater.from(this)
        // Inflated without a parent, because the view is only used as an icon for the marker's
        // bitmap descriptor.
        val view: View = inflater.inflate(R.layout.view_marker_point, null, false)
        view.findViewById<ImageView>(R.id.iv_bg).setImageResource(id)
        if(isMultiple){ //多提多卸
            view.findViewById<TextView>(R.id.tv_count).apply {
                text = count.toString()
            }
        }
        return view
    }

    //点击调用导航
    private fun showNavigationDialog(latitude: Double, longitude: Double, address: String) {
        val navigationProvider = NavigationProvider()
        // Without a location fix, the route starts from 0,0 with an empty address.
        val currentLatitude = LocationProvider.location?.latitude ?: 0.0
        val currentLongitude = LocationProvider.location?.longitude ?: 0.0
        val currentAddress = LocationProvider.location?.address ?: ""
        navigationProvider.showJumpMapDialog(supportFragmentManager, this, currentLatitude, currentLongitude, currentAddress, latitude, longitude, address)
    }

    //刷新动画
    private var rotationAnim: RotateAnimation? = null
    private fun startRefreshAnim() {
        // The animation is created and started only once, and later calls reuse it. It spins one
        // turn every 500 ms and repeats 10000 times unless cleared.
        if (rotationAnim == null) {
            rotationAnim = RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                repeatCount = 10000
            }
            rotationAnim?.apply {
                setAnimationListener(rotationAnimationListener)
                interpolator = LinearInterpolator()
                duration = 500L
                start()
            }
        }
        binding.ivRefresh.startAnimation(rotationAnim)
    }

    private fun stopRefreshAnim() {
        binding.ivRefresh.clearAnimation()
    }

    private val onMapTouchListener = AMap.OnMapTouchListener {
        // Any map touch collapses the open marker and switches the locate icon to blue. Centering
        // or refreshing switches it back to black.
        if (currentMarker?.isInfoWindowShown == true) {
            currentMarker?.hideInfoWindow()
            currentMarker?.setAnimation(aMapProvider.getScaleAnimation(false))
            currentMarker?.startAnimation()
        }
        binding.ivLocation.setImageResource(R.mipmap.ic_location_blue)
    }

    private val rotationAnimationListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            // Puts the icon back upright after the animation is cleared.
            binding.ivRefresh.rotation = 0f
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }
    }

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Above 0.8 the floating menu is hidden and below 0.8 it is shown, while exactly 0.8
            // leaves it unchanged. The menu always stays 100dp above the sheet's top edge.
            if (slideOffset > 0.8f) {
                if (binding.menuContainer.visibility == View.VISIBLE) {
                    binding.menuContainer.visibility = View.GONE
                }
            } else if (slideOffset < 0.8f) {
                if (binding.menuContainer.visibility != View.VISIBLE) {
                    binding.menuContainer.visibility = View.VISIBLE
                }
            }
            binding.menuContainer.y = (bottomSheet.top - 100f.dp2px().toInt()).toFloat()
        }
    }
    /**
     * Set by each row action and matched against rows in updateLocalStatus.
     */
    private var currentWaybillId = ""
    private var currentOrderType = -1

    //检查提货点或卸货点的坐标是否全部相同
    private fun checkOrderPoint(isPick: Boolean): Boolean {
        // Returns true when every stop of that kind has the same coordinates. An empty selection
        // also returns true, because all() on an empty list does not touch the first element.
        val points = if(isPick) list.filter { it.orderType == 0 } else list.filter { it.orderType == 1 }
        val latitudes = points.map { it.latitude }
        val longitudes = points.map { it.longitude }
        val isAllLatitudeEqual = latitudes.all { it == latitudes[0] }
        val isAllLongitudeEqual = longitudes.all { it == longitudes[0] }
        return isAllLatitudeEqual && isAllLongitudeEqual
    }
}
