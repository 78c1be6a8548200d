/*
 * Search screen for places near the driver, showing the results as a list from which the user can
 * start navigation. A keyword from the text field, sent by the search button or the keyboard's
 * search action, goes to SearchProvider.poiSearch around the current LocationProvider position.
 * Pull-to-refresh and load-more ask the same provider for more pages. Every page comes back
 * through the provider callback, which either replaces or extends the list shared with
 * NearbyAdapter. Tapping a row or its navigation icon opens the map-jump dialog, with the current
 * location as the start point.
 */
package com.jalriria.driver.business.nearby

import android.view.inputmethod.EditorInfo
import com.hjq.toast.Toaster
import com.jalriria.driver.R
import com.jalriria.driver.base.BaseActivity
import com.jalriria.driver.base.utils.KeyboardUtil
import com.jalriria.driver.business.amap.NavigationProvider
import com.jalriria.driver.business.amap.SearchProvider
import com.jalriria.driver.business.nearby.adapter.NearbyAdapter
import com.jalriria.driver.business.widget.provider.LocationProvider
import com.jalriria.driver.databinding.ActivityNearbySearchBinding

class NearbySearchActivity : BaseActivity() {

    private val binding: ActivityNearbySearchBinding by lazy { ActivityNearbySearchBinding.inflate(layoutInflater) }

    private var search: SearchProvider? = null

    override fun getRootView() = binding.root

    override fun initView() {
        // Both gestures only ask the provider for data, and the results arrive through the
        // callback set in initSearch; until then search is null and the gesture does nothing.
        binding.refreshLayout.setOnLoadMoreListener { search?.loadMore() }
        binding.refreshLayout.setOnRefreshListener { search?.refresh() }

        binding.ivBack.setOnClickListener { finish() }
        binding.tvSearch.setOnClickListener { search(binding.etKey.text.toString().trim()) }

        binding.etKey.requestFocus()
        // Only IME_ACTION_SEARCH is consumed by returning true; any other action returns false and
        // keeps its default handling.
        binding.etKey.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(binding.etKey.text.toString().trim())
                return@setOnEditorActionListener true
            }
            false
        }
    }

    override fun initData() {
        // This lambda handles the navigation icon; when no location is known, the start point
        // falls back to 0.0, 0.0 with an empty address.
        adapter = NearbyAdapter(list, null) { latitude: Double, longitude: Double, name: String ->
            NavigationProvider().showJumpMapDialog(supportFragmentManager, this,
                LocationProvider.location?.latitude ?: 0.0, LocationProvider.location?.longitude ?: 0.0, LocationProvider.location?.address ?: "",
                latitude, longitude, name)
        }.apply {
            // With false, a tap highlights the row where it is and reports its real index, so
            // list[it] below points at the tapped item.
            this.isSelectedToTop = false
        }
        // list is the same instance the adapter mutates, so indexes given by the adapter always
        // address the row that was shown.
        adapter?.clickListener = {
            NavigationProvider().showJumpMapDialog(supportFragmentManager, this,
                LocationProvider.location?.latitude ?: 0.0, LocationProvider.location?.longitude ?: 0.0, LocationProvider.location?.address ?: "",
                list[it].latitude, list[it].longitude, list[it].snippet ?: "")
        }

        initSearch()
    }

    private var adapter: NearbyAdapter? = null

    private val list = ArrayList<SearchProvider.PoiItemV2>()

    private fun initSearch() {
        this.search = SearchProvider(this)
        binding.rvDrawerList.adapter = adapter
        // type 1 is passed as isLoadMore = false, which clears the list first; any other type
        // appends. Both indicators are stopped because the callback cannot tell which gesture
        // started the request.
        this.search?.callback = { type, result ->
            adapter?.updateData(type != 1, result.poiList)
            binding.refreshLayout.finishLoadMore()
            binding.refreshLayout.finishRefresh()
        }
    }

    private fun search(key: String) {
        // A blank or whitespace-only key (trimmed by the callers) shows a toast and sends no
        // request.
        if (key.isEmpty()) {
            Toaster.show(R.string.nearby_toast_is_not_null)
            return
        }
        KeyboardUtil.hideSoftInput(this, binding.etKey)
        // Without a known location the search is centred on 30.0, 120.0; the third SearchBound
        // argument is 100 * 1000 = 100000.
        search?.poiSearch(key, null, "",
            SearchProvider.SearchBound(LocationProvider.location?.latitude ?: 30.0, LocationProvider.location?.longitude ?: 120.0, 100 * 1000))
    }

    override fun initObserve() {

    }
}
