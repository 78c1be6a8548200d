/*
 * Shows one order's detail as a map of pickup and unload markers under a draggable bottom sheet
 * that lists the order's entries. initData builds the adapter, reads the id and type extras and
 * asks GoodsViewModel for the order. The getOrderDetail observer fills the header, refills the
 * shared list that the adapter reads, and redraws the markers from the same rows. Adapter actions
 * either call upOperation directly or open a routed screen, and a "refresh_operation_data" event
 * requests the order again with the stored id and type. The AMap MapView and the countdown
 * provider get each activity lifecycle call forwarded to them.
 */
package com.jalriria.driver.business.goods.detail.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.maps.AMap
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
import com.jalriria.driver.business.goods.list.model.OrderResult
import com.jalriria.driver.business.goods.model.GoodsViewModel
import com.jalriria.driver.business.widget.provider.LocationProvider
import com.jalriria.driver.business.widget.timer.ListTimerProvider
import com.jalriria.driver.databinding.ActivityGoodsDetailsNewBinding
import com.jalriria.driver.utils.TimeUtils
import com.jalriria.lib.utils.dp2px
import java.text.DecimalFormat

class GoodsDetailsActivity : BaseActivity() {

    /**
     * Inflated on first use; getRootView and every later view access share this one binding
     * instance.
     */
    private val binding by lazy {
        ActivityGoodsDetailsNewBinding.inflate(layoutInflater)
    }


    override fun getRootView(): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The AMap MapView needs its lifecycle forwarded; onCreate here pairs with onResume,
        // onPause, onDestroy and onSaveInstanceState below.
        binding.mapView.onCreate(savedInstanceState)
        // This comes after mapView.onCreate, so the lazy aMapProvider is first built from a map
        // that has already been created.
        aMapProvider.drawMyLocation(R.mipmap.ic_my_location, 5, 3000L, true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    private val viewModel: GoodsViewModel by viewModels()

    //倒计时工具类
    private val timerProvider = ListTimerProvider()

    /**
     * Lazy because it wraps binding.mapView.map, which must not be read before the map view
     * exists.
     */
    private val aMapProvider by lazy { AMapProvider(binding.mapView.map) }

    /**
     * The adapter holds this same list, so the observer clears and refills it in place and then
     * calls notifyDataSetChanged instead of creating a new adapter.
     */
    private val list = mutableListOf<OrderDetailListResult>()

    /**
     * Stays null until initAdapter runs at the start of initData.
     */
    private var adapter: GoodsDetailsAdapter? = null

    private val bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout> by lazy {
        BottomSheetBehavior.from<ConstraintLayout>(binding.bottomSheet)
    }

    private var rotationAnim: RotateAnimation? = null //自定旋转动画

    //接口取值
    private var orderId: String = ""
    /**
     * Kept with orderId so the refresh event can repeat the same request; a missing extra becomes
     * an empty string and is still sent.
     */
    private var type: String = ""

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun initView() {
        binding.mapView.map.uiSettings.isZoomControlsEnabled = false //隐藏缩放控件
        binding.mapView.map.uiSettings.logoPosition = 0 //高德logo位置
        binding.mapView.map.uiSettings.logoBottomMargin = 80
        binding.tvApprovalNumber.text = binding.mapView.map.mapContentApprovalNumber ?: ""
        binding.ivBack.setOnClickListener {
            finish()
        }
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED//默认折叠状态
        // With isFitToContents off, the Material sheet has a distinct half-expanded state, which
        // the title click below opens.
        bottomSheetBehavior.isFitToContents = false
        binding.layoutTitle.setOnClickListener {
            if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_HALF_EXPANDED) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            }
        }
        bottomSheetBehavior.addBottomSheetCallback(mBottomSheetCallback)
        // Redraws markers from the rows already held, without a new request, then collapses the
        // sheet and resets the location icon.
        binding.refreshContainer.setOnClickListener {
            startRefreshAnim()
            //重新绘制点
            drawPoint(list)
            stopRefreshAnim()
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED//折叠状态
            //当前为黑色图标
            binding.ivLocation.setImageResource(R.mipmap.ic_location_black)
        }
        //定位点回归至中心
        binding.getLocationContainer.setOnClickListener {
            val location = LocationProvider.location
            // With no fix yet, this tap only starts locating and does not move the map.
            if (location != null) {
                aMapProvider.setPointToCenter(location.latitude, location.longitude)
                //当前为黑色图标
                binding.ivLocation.setImageResource(R.mipmap.ic_location_black)
            } else {
                LocationProvider.startLocation()
            }
        }
        //地图点击事件，立即回归图标变为蓝色
        binding.mapView.map.setOnMapTouchListener(onMapTouchListener)

        //隐藏异常按钮
        binding.tvAbnormal.visibility = View.GONE
    }

    override fun initData() {
        initAdapter()
        //获取接口取值
        orderId = intent.getStringExtra("id") ?: ""
        type = intent.getStringExtra("type") ?: ""
        viewModel.getOrderDetail(orderId, type)
    }

    override fun initObserve() {
        //吐丝
        viewModel.tipMsg.observe(this) {
            Toaster.show(it)
        }
        //显示或隐藏弹窗
        viewModel.sendRequest.observe(this) {
            if (it) {
                showMyDialog()
            } else {
                dismissMyDialog()
            }
        }
        //订单详情
        viewModel.getOrderDetail.observe(this) {
            // For a null order the header shows placeholders; for empty details it shows the
            // order's totals. In both cases the list and the markers keep their previous content.
            if (it == null || it.details.isNullOrEmpty()) {
                setHeaderData(it, mutableListOf())
                Toaster.show("订单详情数据异常")
                return@observe
            }
            // The composed rows feed the header's pick and unload counts, the adapter list and the
            // markers, so all three stay consistent.
            val formatResult = viewModel.composeDetailData(it).toMutableList()
            setHeaderData(it, formatResult)
            list.clear()
            list.addAll(formatResult)
            adapter?.notifyDataSetChanged()
            drawPoint(formatResult)
        }
        //操作
        LiveEventBus.get("refresh_operation_data", Boolean::class.java).observe(this) {
            // A false value is ignored. A true one toasts and fetches the order again so the rows
            // reflect the finished operation.
            if (it) {
                Toaster.show("操作成功")
                viewModel.getOrderDetail(orderId, type)
            }
        }
        LiveEventBus.get("refresh_operation_abnormal", Boolean::class.java).observe(this) {
            // Only closes a dialog that has been assigned; when waybillDialog is null nothing
            // happens.
            waybillDialog?.dismiss()
        }
    }

    private fun initAdapter() {
        adapter = GoodsDetailsAdapter(
            this@GoodsDetailsActivity,
            list,
            timerProvider,
            { latitude, longitude, address ->
                showNavigationDialog(latitude, longitude, address)
            },
            {
            }
        ) { id, type, operationType, waybillId, goodsInfo, _, _ ->
            when (operationType) {
                // Operation types 1 and 3 go straight to the view model. Every other type opens a
                // screen, for example 5 goes to "/order_sign" titled "签收完成" and 2 goes to
                // "/order_attachment" titled "提货完成". An unlisted type gets an empty title and the
                // attachment route.
                1, 3 -> {
                    viewModel.upOperation(id, type, operationType.toString(), waybillId)
                }

                else -> {
                    //提货完成
                    //卸货完成
                    //签收完成
                    //回单完成
                    val title = when (operationType) {
                        2 -> "提货完成"
                        4 -> "卸货完成"
                        5 -> "签收完成"
                        6 -> "回单完成"
                        else -> ""
                    }
                    //签收
                    val path = if (operationType == 5) {
                        "/order_sign"
                    } else {
                        "/order_attachment"
                    }
                    // Every argument travels as a string, so operationType is converted with
                    // toString.
                    TheRouter.build(path)
                        .withString("title", title)
                        .withString("id", id)
                        .withString("type", type)
                        .withString("operationType", operationType.toString())
                        .withString("waybillId", waybillId)
                        .withString("goodsInfo", goodsInfo)
                        .navigation()
                }
            }
        }
        binding.rvDrawerList.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // The countdown provider pauses and resumes with the activity, and onDestroy cancels it
        // for good.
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
        // Unregisters the callback added in initView.
        bottomSheetBehavior.removeBottomSheetCallback(mBottomSheetCallback)
    }

    private fun canSlideDown(): Boolean {
        if (list.isNotEmpty()) {
            // Returns false only when there are rows and the first one is not fully visible. That
            // covers a position of -1 as well as any position above 0.
            val layoutManager = binding.rvDrawerList.layoutManager as LinearLayoutManager
            val firstCompletelyVisibleItemPosition =
                layoutManager.findFirstCompletelyVisibleItemPosition()
            if (firstCompletelyVisibleItemPosition != 0) {
                return false
            }
        }
        return true
    }

    @SuppressLint("SetTextI18n")
    private fun setHeaderData(
        it: OrderResult?,
        formatResult: MutableList<OrderDetailListResult>
    ) {
        if (it == null) {
            // Placeholder header for a missing order, with zero totals and an empty type label.
            binding.tvPickUpTime.text = "提货时间：即时提货"
            binding.tvMoney.text = "0.0"
            binding.tvCount.text = "0" + "件"
            binding.tvWeight.text = "0.0" + "kg"
            binding.tvVolume.text = "0.0" + "m³"
            binding.tvType.text = ""
            return
        }
        // Types "1" and "3" count as pickup orders. Only these show the first detail's pickUpDate,
        // and a null date is formatted as 0.
        val isPickup = it.type == "1" || it.type == "3"
        val details = it.details
        binding.tvPickUpTime.text = if (isPickup && !details.isNullOrEmpty()) {
            "提货时间：" + TimeUtils.formatMonthDayHourMinute(details[0].pickUpDate ?: 0L)
        } else {
            "提货时间：即时提货"
        }
        // "#.##" keeps at most two decimals and drops trailing zeros, so 12.50 shows "12.5", 3.0
        // shows "3" and 2.456 shows "2.46".
        binding.tvMoney.text = DecimalFormat("#.##").format(it.money ?: 0.0)
        binding.tvCount.text = "${it.count}件"
        binding.tvWeight.text = DecimalFormat("#.##").format(it.weight ?: 0.0) + "kg"
        binding.tvVolume.text = DecimalFormat("#.##").format(it.volume ?: 0.0) + "m³"
        //一提多卸/一提一卸/多提一卸
        var tvTypeStr = "一提一卸"
        // With two or more details, a pickup order reads "多提一卸" and any other order reads "一提多卸".
        // One detail or none stays "一提一卸".
        if (!details.isNullOrEmpty() && details.size > 1) {
            //多个
            tvTypeStr = if (isPickup) {
                "多提一卸"
            } else {
                "一提多卸"
            }
        }
        // orderType 0 marks pickup rows and 1 marks unload rows. Rows with any other value fall
        // into neither count.
        val pickList = formatResult.filter { it.orderType == 0 }
        val unloadList = formatResult.filter { it.orderType == 1 }
        val pickTitle = if (pickList.size > 1) "多提" else "一提"
        val unloadTitle = if (unloadList.size > 1) "多卸" else "一卸"
        // Only driverType 4 uses the row counts. For example, 1 pickup and 1 unload gives "一提一卸",
        // and so do 0 and 0. With 1 pickup and 2 unloads the label comes from
        // getPickUnloadTypeStr.
        binding.tvType.text = if (viewModel.driverType != 4) {
            //司机类型不是多提多卸
            tvTypeStr
        } else {
            if (pickList.size <= 1 && unloadList.size <= 1) {
                //一提一卸
                pickTitle + unloadTitle
            } else {
                viewModel.getPickUnloadTypeStr(it.driverUnloadMethod)
            }
        }
    }

    //绘制点
    private fun drawPoint(dataList: MutableList<OrderDetailListResult>) {
        val pickList = dataList.filter { it.orderType == 0 }
        val unloadList = dataList.filter { it.orderType == 1 }
        // Numbering restarts at 1 within each group. The number is drawn only when its group has
        // more than one point.
        val pickMarkers = pickList.mapIndexed { index, it ->
            MarkerConfig().apply {
                // A coordinate that cannot be parsed becomes 0.0, and the marker is still drawn
                // there.
                latitude = it.latitude.toDoubleOrNull() ?: 0.0
                longitude = it.longitude.toDoubleOrNull() ?: 0.0
                setBitmapDescriptorView(
                    getMarkerIconView(pickList.size > 1, it.orderType, index + 1)
                )
                title = it.address ?: ""
                snippet = it.area ?: ""
            }
        }
        val unloadMarkers = unloadList.mapIndexed { index, it ->
            MarkerConfig().apply {
                latitude = it.latitude.toDoubleOrNull() ?: 0.0
                longitude = it.longitude.toDoubleOrNull() ?: 0.0
                setBitmapDescriptorView(
                    getMarkerIconView(unloadList.size > 1, it.orderType, index + 1)
                )
                title = it.address ?: ""
                snippet = it.area ?: ""
            }
        }
        val markers = mutableListOf<MarkerConfig>()
        // The user's position is added first and kept invisible. It sits at 0.0, 0.0 when there is
        // no fix.
        markers.add(MarkerConfig().apply {
            val location = LocationProvider.location
            latitude = location?.latitude ?: 0.0
            longitude = location?.longitude ?: 0.0
            visible = false//当前位置占位点，不显示
        })
        markers.addAll(pickMarkers)
        markers.addAll(unloadMarkers)
        aMapProvider.drawMarkerOptions(markers)
    }

    //获取点
    private fun getMarkerIconView(
        isMultiple: Boolean,
        orderType: Int,
        count: Int
    ): View {
        // orderType 0 picks a pickup icon, and any other value picks an unload icon.
        val resId = if (orderType == 0) {
            if (isMultiple) {
                R.mipmap.ic_pick_multiple
            } else {
                R.mipmap.ic_marker_pick
            }
        } else {
            if (isMultiple) {
                R.mipmap.ic_unload_multiple
            } else {
                R.mipmap.ic_marker_unload
            }
        }
        // The view is inflated without a parent. tv_count is filled only for multiple points and
        // otherwise keeps its layout default.
        return LayoutInflater.from(this)
            .inflate(R.layout.view_marker_point, null, false).apply {
                findViewById<ImageView>(R.id.iv_bg).setImageResource(resId)
                if (isMultiple) {
                    findViewById<TextView>(R.id.tv_count).text = count.toString()
                }
            }
    }

    //导航
    private fun showNavigationDialog(
        latitude: Double,
        longitude: Double,
        address: String
    ) {
        val location = LocationProvider.location
        // Without a fix the origin is passed as 0.0, 0.0 with an empty address. The destination
        // comes from the tapped row.
        NavigationProvider().showJumpMapDialog(
            supportFragmentManager,
            this@GoodsDetailsActivity,
            location?.latitude ?: 0.0,
            location?.longitude ?: 0.0,
            location?.address ?: "",
            latitude,
            longitude,
            address
        )
    }

    //异常运单弹窗
    private var waybillDialog: ChooseWaybillDialog? = null

    //动画处理，地图移动后，定位点蓝色
    @SuppressLint("ClickableViewAccessibility")
    private val onMapTouchListener = AMap.OnMapTouchListener {
        //当前为蓝色图标
        binding.ivLocation.setImageResource(R.mipmap.ic_location_blue)
    }

    //bottomsheet的回调
    private val mBottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging is re-enabled each time the sheet settles collapsed.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBehavior.isDraggable = true
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // The menu hides above an offset of 0.8 and shows below it. An offset of exactly
                // 0.8 leaves it as it is.
                if (slideOffset > 0.8f) {
                    //大于0.8隐藏按钮
                    if (binding.menuContainer.visibility == View.VISIBLE) {
                        binding.menuContainer.visibility = View.GONE
                    }
                } else if (slideOffset < 0.8f) {
                    //显示按钮
                    if (binding.menuContainer.visibility != View.VISIBLE) {
                        binding.menuContainer.visibility = View.VISIBLE
                    }
                }
                // On every slide the menu is placed 100dp above the sheet's current top, so it
                // follows the sheet.
                binding.menuContainer.y =
                    (bottomSheet.top - 100f.dp2px().toInt()).toFloat()
            }
        }

    //动画处理
    private fun startRefreshAnim() { //自定义旋转动画
        // Built only once and then reused: a full turn about the view's centre, linear, 500 ms a
        // turn, repeated 10000 times.
        if (rotationAnim == null) {
            rotationAnim = RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            rotationAnim!!.repeatCount = 10000
            rotationAnim!!.setAnimationListener(mRotationAnimationListener)
            rotationAnim!!.interpolator = LinearInterpolator()
            rotationAnim!!.duration = 500
            rotationAnim!!.start()
        }
        binding.ivRefresh.startAnimation(rotationAnim)
    }

    private fun stopRefreshAnim() {
        // clearAnimation stops the spin.
        binding.ivRefresh.clearAnimation()
    }

    //动画处理-动画监听
    private val mRotationAnimationListener: Animation.AnimationListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {
            // Resets the view's rotation to 0 when the animation ends.
            binding.ivRefresh.rotation = 0f
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }
}
