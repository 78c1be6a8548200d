/*
 * Shows one goods order as a list (a header card plus, when present, a card of shipping details)
 * above a map of its locations. initView reads the order id and type from the intent, fills the
 * list with placeholder items and sets up the map. initData then asks ViewModelGoods for the
 * detail, and the observer in initObserve rebuilds the list and drops a marker for the order and
 * for each detail location. Every marker goes into markerList so MapMarkerUtil can fit them all on
 * screen. The map view's lifecycle is forwarded from the activity's own callbacks.
 */
package com.jalriria.driver.goods

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.jalriria.components.adapter.BaseAdapter
import com.jalriria.components.adapter.ItemViewType
import com.jalriria.components.base.utils.SPUtils
import com.jalriria.components.base.view.BaseActivity
import com.jalriria.components.toast.ToastUtils
import com.jalriria.driver.R
import com.jalriria.driver.databinding.ActivityGoodsDetailBinding
import com.jalriria.driver.goods.adapter.ViewTypeShippingOrder
import com.jalriria.driver.goods.adapter.ViewTypeShortBarge
import com.jalriria.driver.goods.model.ViewModelGoods
import com.jalriria.driver.login.model.entity.User
import com.jalriria.driver.mine.model.entity.OrderDetailResult
import com.jalriria.driver.net.HostUrlConfig
import com.jalriria.driver.task.dialog.JumpMapDialogUtils
import com.jalriria.driver.utils.MapMarkerUtil

class GoodsDetailActivity : BaseActivity(), ViewTypeShippingOrder.OnItemClickListener {
    private lateinit var binding: ActivityGoodsDetailBinding
    private val viewModel by viewModels<ViewModelGoods>()
    private val list = mutableListOf<ItemViewType>()
    private lateinit var baseAdapter: BaseAdapter
    /**
     * getStringExtra returns null for a missing extra, and toString() turns that null into the
     * text "null", so these fields are never null or empty for a missing extra.
     */
    private var id = ""
    private var type = ""
    lateinit var mMAMap: AMap
    /**
     * Stays null until the first response arrives; orderDetailList stays empty and only feeds the
     * placeholder shipping card.
     */
    private var orderDetail: OrderDetailResult? = null
    private val orderDetailList: MutableList<OrderDetailResult.DetailsBean> = arrayListOf()
    /**
     * Collects every marker added through drawMarkers so both the auto-fit after loading and the
     * location button can frame all of them.
     */
    private val markerList = mutableListOf<Marker>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is read right after super.onCreate, so getRootView must already have run by then
        // or the lateinit access throws; the map view needs this call with the saved state before
        // it is used.
        binding.map.onCreate(savedInstanceState)
    }

    override fun getRootView(): View {
        binding = ActivityGoodsDetailBinding.inflate(layoutInflater)
        return binding.root

    }

    override fun initView() {
        id = intent.getStringExtra("id").toString()
        type = intent.getStringExtra("type").toString()
        binding.clTitle.tvTitleBar.text = "任务详情"
        binding.clTitle.tvBackBar.setOnClickListener {
            finish()
        }
        initRecyclerView()
        initMapStatus()
    }
    private fun initRecyclerView() {
        // Placeholder header built with no detail and the flag false; the observer replaces both
        // items once data arrives.
        list.add(ViewTypeShortBarge(this, orderDetail,false))

        list.add(ViewTypeShippingOrder(this, orderDetailList, type, this))
        baseAdapter = BaseAdapter(this, list)
        binding.rvLayout.apply {
            layoutManager = LinearLayoutManager(this@GoodsDetailActivity)
            adapter = baseAdapter
        }
    }


    override fun initData() {
        viewModel.getGoodsOrderDetail(id, type);
    }

    override fun initObserve() {
        viewModel.goodsOrderDetailLiveData.observe(this) {
            if (it == null) {
                //空状态
                baseAdapter.setEmptyData()
            } else {
                orderDetail = it;
                val details = it.details
                // The list is rebuilt from scratch, and the shipping card is added only when
                // details is non-empty.
                list.clear()
                list.add(ViewTypeShortBarge(this, orderDetail,true))
                if( !details.isNullOrEmpty()) {
                    list.add(ViewTypeShippingOrder(this, details, type, this))
                }
                baseAdapter.setForceRefreshData(list)
                //绘制图标
                val location = it.location;

                // This local shadows the activity's type field and reads the response's own type.
                // For "1" or "3" the order location gets the unload icon and the detail locations
                // get the pick icon; any other value, e.g. "2", swaps them.
                val  type = it.type == "1" || it.type == "3"
                val bitmapDescriptor = BitmapDescriptorFactory.fromResource(
                    if (type) R.mipmap.ic_goods_unload else R.mipmap.ic_goods_pick
                )
                if (!location.isNullOrEmpty()){
                    val split = location.split(",")
                    if (split.size>1){
                        drawMarkers(split[1].toDouble(),split[0].toDouble(),bitmapDescriptor)
                    }
                }
                if (!details.isNullOrEmpty()){
                    val detailBitmapDescriptor = BitmapDescriptorFactory.fromResource(
                        if (it.type == "1" || it.type == "3" ) R.mipmap.ic_goods_pick else R.mipmap.ic_goods_unload
                    )
                    for (detail in details) {
                        val value = detail.location;
                        // Details without a location are skipped; the rest use the same
                        // "longitude,latitude" order as the order itself.
                        if (value.isNullOrEmpty())continue
                        val detailSplit = value.split(",");
                        if (detailSplit.size>1){
                            drawMarkers(detailSplit[1].toDouble(),detailSplit[0].toDouble(),detailBitmapDescriptor)
                        }
                    }
                }
                //显示全部标点
                MapMarkerUtil.showAllMarker(mMAMap,markerList)
            }
        }
        // true shows the loading dialog and false hides it.
        viewModel.requestMsg.observe(this) {
            if (it) {
                showMyDialog()
            } else {
                dismissMyDialog()
            }
        }
        viewModel.tipMsg.observe(this) { msg ->
            ToastUtils.show(msg)
        }
    }
    override fun onResume() {
        super.onResume()
        binding.map.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.map.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.map.onDestroy();
    }
    private fun initMapStatus() {
        mMAMap = binding.map.map
        mMAMap.uiSettings.isZoomControlsEnabled = false // 不显示缩放按钮
        // Default zoom for when no user position is known; a known position below moves the camera
        // again.
        mMAMap.moveCamera(CameraUpdateFactory.zoomTo(15f))
        binding.ivLocationRefresh.setOnClickListener {
            MapMarkerUtil.showAllMarker(mMAMap,markerList)
        }
        // Both coordinates must be non-empty before the camera is centred on the user at zoom 15,
        // tilt 0 and bearing 30, and before the avatar marker is drawn.
        if (User.latitude.isNotEmpty() && User.longitude.isNotEmpty()) {
            val cameraPosition = CameraPosition(
                LatLng(User.latitude.toDouble(), User.longitude.toDouble()),
                15f,
                0f,
                30f
            )
            val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
            mMAMap.moveCamera(cameraUpdate)
            // The avatar is requested from the download host with the stored ssoToken appended as
            // a token query parameter.
            val avatarUrl = HostUrlConfig.getDownUrl() + User.headPortrait + "?token=" + SPUtils.getString(
                "ssoToken",
                ""
            );
            val view = layoutInflater.inflate(R.layout.item_map_user_marker, null)
            // The avatar is loaded as a 48×48 circle-cropped bitmap. A marker is drawn at the
            // user's position whether the load succeeds or fails; on failure the inflated marker
            // view is used without the picture.
            Glide.with(this).asBitmap()
                .load(avatarUrl)
                .apply(RequestOptions.bitmapTransform(CircleCrop())) // 应用圆形裁剪转换
                .into(object : CustomTarget<Bitmap>(48, 48) {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        drawMarkers(User.latitude.toDouble(), User.longitude.toDouble(), BitmapDescriptorFactory.fromView(view))
                    }
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // 显示头像
                        view.findViewById<ImageView>(R.id.iv_user).setImageBitmap(resource)
                        drawMarkers(User.latitude.toDouble(), User.longitude.toDouble(), BitmapDescriptorFactory.fromView(view))
                    }
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }

    private fun drawMarkers(
        latitude: Double,
        longitude: Double,
        bitmapDescriptor: BitmapDescriptor
    ) {
        // Markers cannot be dragged, and each one is recorded in markerList right after it is
        // added.
        val markerOptions = MarkerOptions()
            .position(LatLng(latitude, longitude))
            .icon(bitmapDescriptor)
            .draggable(false)
        val marker = mMAMap.addMarker(markerOptions)
        markerList.add(marker)
    }

    /**
     * Called back from the shipping-order card with start and destination coordinates and names,
     * which are passed unchanged to JumpMapDialogUtils through the activity's fragment manager.
     */
    override fun gotoMap(
        slat: Double,
        slon: Double,
        sname: String,
        dlat: Double,
        dlon: Double,
        dname: String
    ) {
        JumpMapDialogUtils().showJumpMapDialog(supportFragmentManager, this, slat, slon, sname, dlat, dlon, dname)
    }
}
