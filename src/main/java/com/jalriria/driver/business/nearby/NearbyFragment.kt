/*
 * Shows nearby places of one category on an AMap map, with a draggable bottom sheet listing the
 * results. The first usable location from LocationProvider.locationFlow creates the SearchProvider
 * and searches the selected tab. Each result callback refreshes the list adapter and redraws
 * markers from positionList, after spreading apart any markers that share a coordinate. List
 * clicks and marker clicks are linked through coordinates: a list click centres and selects the
 * marker, and a marker click finds the list row by exact latitude and longitude. Map, sheet and
 * list touches move the sheet between collapsed, half-expanded and expanded states, and a rotating
 * refresh icon runs while a search is pending.
 */
package com.jalriria.driver.business.nearby

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.maps.AMap
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalriria.driver.R
import com.jalriria.driver.base.BaseFragment
import com.jalriria.driver.base.provider.ResStringProvider
import com.jalriria.driver.business.amap.AMapProvider
import com.jalriria.driver.business.amap.MarkerConfig
import com.jalriria.driver.business.amap.NavigationProvider
import com.jalriria.driver.business.amap.SearchProvider
import com.jalriria.driver.business.amap.SearchProvider.PoiItemV2
import com.jalriria.driver.business.nearby.adapter.NearbyAdapter
import com.jalriria.driver.business.nearby.adapter.NearbyTabAdapter
import com.jalriria.driver.business.widget.provider.LocationProvider
import com.jalriria.driver.databinding.FragmentNearbyBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 附近
 */
class NearbyFragment : BaseFragment() {
    /**
     * Inflated on first access, and getRootView returns this same binding each time it is called.
     */
    private val binding by lazy {
        FragmentNearbyBinding.inflate(layoutInflater)
    }
    /**
     * Passed to NearbyAdapter. This file never adds to it, but reads it by the indices the adapter
     * reports, and drawPoint shifts its latitudes in place.
     */
    private val positionList = mutableListOf<PoiItemV2>()
    private var adapter: NearbyAdapter? = null
    /**
     * Entries line up by index with makIconList, and both are indexed by
     * tabAdapter.selectedPosition. Each list has six entries.
     */
    private val tabList = mutableListOf(
        "加油站",
        "物流园",
        "停车场",
        "服务区",
        "卫生间",
        "汽配汽修",
    )
    private val bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout> by lazy {
        BottomSheetBehavior.from(binding.bottomSheet)
    }
    /**
     * Last key given to search, which the refresh button searches again. It is empty until the
     * first search.
     */
    private var searchText = ""

    //点的图标
    private val makIconList = mutableListOf(
        R.mipmap.ic_gas_station,
        R.mipmap.ic_logistics_park,
        R.mipmap.ic_park,
        R.mipmap.ic_service_area,
        R.mipmap.ic_wc,
        R.mipmap.ic_vehicle_repairing,
    )

    /**
     * A tab click scrolls the tab row to that index and searches that tab's label.
     */
    private val tabAdapter by lazy {
        NearbyTabAdapter(tabList) {
            (binding.rvLayoutTab.layoutManager as LinearLayoutManager).scrollToPosition(it)
            search(tabList[it])
        }
    }

    /**
     * Stays null until initSearch runs. While it is null, search only stops the animation, and
     * initData keeps waiting for a location.
     */
    private var searchProvider: SearchProvider? = null

    private val aMapProvider by lazy {
        AMapProvider(binding.mapView.map)
    }

    /**
     * Any touch on the map collapses the sheet and switches the location icon to the blue image.
     * Centring on the user switches it back to black. The listener is nullable so onDestroy can
     * drop it.
     */
    private var onMapTouchListener: AMap.OnMapTouchListener? = AMap.OnMapTouchListener {
        if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        binding.ivLocation.setImageResource(R.mipmap.ic_location_blue)
    }

    private val mBottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Dragging may have been turned off by the list's touch listener while the sheet was
            // expanded, so a collapse turns it back on.
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheetBehavior.isDraggable = true
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Above 0.8 the menu is hidden and below 0.8 it is shown. At exactly 0.8 the menu
            // keeps its current state.
            if (slideOffset > 0.8f) {
                //展开
                if (binding.menuContainer.isVisible) binding.menuContainer.isVisible = false
            } else if (slideOffset < 0.8f) {
                //关闭
                if (!binding.menuContainer.isVisible) binding.menuContainer.isVisible = true
            }
            // Keeps the menu 12 pixels above the sheet's top edge at every slide step.
            binding.menuContainer.y = (bottomSheet.top - 12).toFloat()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The map view needs each lifecycle call forwarded by hand. onCreate is forwarded here
        // with the saved state, and onSaveInstanceState, onResume, onPause and onDestroyView below
        // forward the rest.
        binding.mapView.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun initView() {
        // initData draws the location marker again, with 5 as the second argument, once the first
        // usable location arrives.
        aMapProvider.drawMyLocation(R.mipmap.ic_my_location, 4, 3000, true)
        binding.mapView.map.uiSettings.apply {
            isZoomControlsEnabled = false
            logoPosition = 0
            logoBottomMargin = 200
        }
        // Falls back to an empty string when the map returns no approval number.
        binding.tvApprovalNumber.text = binding.mapView.map.mapContentApprovalNumber ?: ""
        binding.rvLayoutTab.adapter = tabAdapter
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        // With fit-to-contents off, the Material bottom sheet uses STATE_HALF_EXPANDED as a
        // separate resting state, which the title, marker and list clicks all rely on.
        bottomSheetBehavior.isFitToContents = false
        binding.tvTitle.setOnClickListener {
            if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_HALF_EXPANDED) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            }
        }

        bottomSheetBehavior.addBottomSheetCallback(mBottomSheetCallback)
        // Returns false so the list still handles the touch. While the sheet is expanded, dragging
        // is allowed only when canSlideDown is true, so scrolling inside the list does not pull
        // the sheet down.
        binding.rvDrawerList.setOnTouchListener { v, event ->
            if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.isDraggable = canSlideDown()
            } else {
                bottomSheetBehavior.isDraggable = true
            }
            false
        }

        binding.refreshContainer.setOnClickListener {
            search(searchText)
        }
        // With a known location this centres the map on it. Without one it starts locating
        // instead. Either way the refresh animation stops.
        binding.getLocationContainer.setOnClickListener {
            if (LocationProvider.location != null) {
                aMapProvider.setPointToCenter(
                    LocationProvider.location!!.latitude,
                    LocationProvider.location!!.longitude
                )
                binding.ivLocation.setImageResource(R.mipmap.ic_location_black)
            } else {
                LocationProvider.startLocation()
            }
            stopRefreshAnim()
        }

        binding.mapView.map.setOnMapTouchListener(onMapTouchListener)
        binding.refreshLayout.setOnLoadMoreListener {
            searchProvider?.loadMore()
        }
        // The search screen opens only once a location exists. Otherwise the tap just starts
        // locating.
        binding.ivSearch.setOnClickListener {
            if (LocationProvider.location != null) {
                startActivity(
                    Intent(
                        requireContext(),
                        NearbySearchActivity::class.java
                    )
                )
            } else {
                LocationProvider.startLocation()
            }
        }
        // Markers are drawn from the same shifted positionList coordinates, so exact equality can
        // find the row. The matched row is passed to bringToFirst, and the list is scrolled to the
        // top to show it.
        aMapProvider.onMarkerClickCallback = { marker, _ ->
            val position =
                findPos(marker.options.position.latitude, marker.options.position.longitude)
            if (position != -1) {
                adapter?.bringToFirst(position)
            }
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            binding.rvDrawerList.scrollToPosition(0)
        }
    }

    override fun getRootView(): View = binding.root

    override fun initData() {
        // Collects on the IO dispatcher and switches to Main for any view work. The check on view
        // skips that work once the view is gone.
        lifecycleScope.launch(Dispatchers.IO) {
            LocationProvider.locationFlow.collect {
                // Only the first non-zero location update, before the search provider exists,
                // starts the search. Later updates don't trigger a new search.
                if (searchProvider == null && it.latitude > 0 && it.longitude > 0) {
                    withContext(Dispatchers.Main) {
                        if (view == null) return@withContext
                        aMapProvider.drawMyLocation(R.mipmap.ic_my_location, 5, 3000, true)
                        initSearch()
                        stopRefreshAnim()
                    }
                }
            }
        }
        // Navigation starts from the current location, or from 0.0, 0.0 and an empty name when no
        // location exists. getHostActivity()!! throws if the host activity is null.
        adapter = NearbyAdapter(positionList, null) { lat, lon, name ->
            NavigationProvider().showJumpMapDialog(
                manager = childFragmentManager,
                context = getHostActivity()!!,
                slat = LocationProvider.location?.latitude ?: 0.0,
                slon = LocationProvider.location?.longitude ?: 0.0,
                sname = LocationProvider.location?.address ?: "",
                dlat = lat,
                dlon = lon,
                dname = name
            )
        }
        // Centres the map on the clicked item. Only after centring does it select the marker with
        // the item's coordinates and snippet.
        adapter?.clickListener = {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            val item = positionList[it]
            aMapProvider.setPointToCenter(item.latitude, item.longitude) {
                aMapProvider.selectMarkerBySnippet(item.latitude, item.longitude, item.snippet)
            }
            binding.rvDrawerList.scrollToPosition(0)
        }
        binding.rvDrawerList.adapter = adapter
    }

    override fun initObserve() {

    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.mapView.onDestroy()
    }

    override fun onDestroy() {
        // Runs after onDestroyView and detaches the marker, sheet, map-touch and animation hooks,
        // so none of them keeps referring to this fragment.
        aMapProvider.onMarkerClickCallback = null
        bottomSheetBehavior.removeBottomSheetCallback(mBottomSheetCallback)
        binding.mapView.map.removeOnMapTouchListener(onMapTouchListener)
        onMapTouchListener = null
        mRotationAnimationListener = null
        binding.ivRefresh.clearAnimation()
        rotationAnim = null
        super.onDestroy()
    }


    /**
     * 最顶部的条目完全展示时才允许拖动手势
     */
    private fun canSlideDown(): Boolean {
        // When the list is empty this returns true, so the sheet stays draggable.
        if (positionList.isNotEmpty()) {
            val layoutManager = binding.rvDrawerList.layoutManager as LinearLayoutManager
            val firstCompletelyVisibleItemPosition =
                layoutManager.findFirstCompletelyVisibleItemPosition()
            return firstCompletelyVisibleItemPosition == 0
        } else {
            return true
        }
    }


    private fun initSearch() {
        // dismissMyDialog is called first, so it runs even when there are no tabs.
        dismissMyDialog()
        if (tabList.isEmpty()) {
            return
        }
        // Without a context, searchProvider stays null, and later searches only stop the
        // animation.
        context?.let {
            searchProvider = SearchProvider(it)
            search(tabList[tabAdapter.selectedPosition])
        }
        // updateData receives whether type differs from 1, along with the new POIs. The markers
        // are then redrawn from positionList, load-more is finished and the refresh animation
        // stops.
        searchProvider?.callback = { type, result ->
            adapter?.updateData(type != 1, result.poiList)
            drawPoint(positionList)
            binding.refreshLayout.finishLoadMore()
            stopRefreshAnim()
            binding.ivLocation.setImageResource(R.mipmap.ic_location_black)
        }
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED

    }


    private fun search(key: String) {
        startRefreshAnim()
        searchText = key
        binding.tvTitle.text = String.format(
            ResStringProvider.instance.getResString(R.string.nearby_title_text_this_location),
            key
        )
        // Centred on the current location, or on 30.0, 120.0 when none is known. The third
        // argument works out to 100000.
        val lastRadius = SearchProvider.SearchBound(
            LocationProvider.location?.latitude ?: 30.0,
            LocationProvider.location?.longitude ?: 120.0,
            1000 * 100
        )
        val provider = searchProvider
        if (provider == null) {
            stopRefreshAnim()
        } else {
            provider.poiSearch(key, null, "", lastRadius)
        }
    }


    private fun drawPoint(poiList: List<PoiItemV2>) {
        // Groups items by their latitude and longitude joined as one string. For example, 30.5 and
        // 120.1 give the key "30.5120.1".
        val poiDuplicate = mutableMapOf<String, MutableList<PoiItemV2>>()
        positionList.forEach { item ->
            val key = "${item.latitude}${item.longitude}"
            val samePosList = poiDuplicate.getOrPut(key) { mutableListOf() }
            samePosList.add(item)
        }
        val duplicateList = poiDuplicate.values
        // Each later item in a group has its latitude shifted in steps of 0.0001 until it matches
        // no other coordinate, so the markers don't sit on top of each other. Three items at one
        // point move by 0, 0.0001 and 0.0002. The items in positionList are changed in place.
        val usedKeys = poiDuplicate.keys.toMutableSet()
        duplicateList.forEach { listItem ->
            listItem.forEachIndexed { index, duplicateSameItem ->
                if (index > 0) {
                    // add returns false while the key is already taken, so the latitude keeps
                    // moving until it reaches a new key. That key is then reserved, and later
                    // items skip past it.
                    while (!usedKeys.add("${duplicateSameItem.latitude}${duplicateSameItem.longitude}")) {
                        duplicateSameItem.latitude += 0.0001
                    }
                }
            }
        }
        // Every marker gets the icon of the currently selected tab, whatever the item's own
        // category.
        aMapProvider.drawMarkerOptions(poiList.map {
            MarkerConfig().apply {
                this.latitude = it.latitude
                this.longitude = it.longitude
                this.setBitmapDescriptorResource(makIconList[tabAdapter.selectedPosition])
                this.title = it.title.orEmpty()
                this.snippet = it.snippet.orEmpty()
            }
        })
    }

    /**
     * 根据经纬度查找在列表中的索引
     */
    private fun findPos(latitude: Double, longitude: Double): Int {
        if (positionList.isEmpty()) return -1
        // Uses exact Double equality and takes the first match. It returns -1 when the list is
        // empty or nothing matches.
        val item = positionList.find { it.latitude == latitude && it.longitude == longitude }
        if (item != null) {
            return positionList.indexOf(item)
        }
        return -1
    }


    /**
     * Created on the first search and reused afterwards. stopRefreshAnim clears it from the view
     * but keeps the object.
     */
    private var rotationAnim: RotateAnimation? = null

    private fun startRefreshAnim() {
        if (rotationAnim == null) {
            rotationAnim =
                RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                    repeatCount = 10000
                    this.setAnimationListener(mRotationAnimationListener)
                    interpolator = LinearInterpolator()
                    duration = 500
                    start()
                }
        }
        binding.ivRefresh.startAnimation(rotationAnim)
    }

    private var mRotationAnimationListener: Animation.AnimationListener? =
        object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // Resets the icon to upright when the animation ends.
                binding.ivRefresh.rotation = 0f
            }
        }

    private fun stopRefreshAnim() {
        binding.ivRefresh.clearAnimation()
    }

}
