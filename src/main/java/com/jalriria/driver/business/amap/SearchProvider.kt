/*
 * Runs asynchronous AMap POI searches and pages through their results. poiSearch builds a new
 * PoiSearchV2 with its query and an optional bound. loadMore, refresh and setPageAndSize reuse
 * that search and change only its page settings, so poiSearch has to run first. Every response
 * goes through the shared listener to callback together with the stored page. Results are wrapped
 * in PoiResult and PoiItemV2, and a null result arrives as an empty one.
 */
package com.jalriria.driver.business.amap

import android.content.Context

import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.poisearch.PoiResultV2
import com.amap.api.services.poisearch.PoiSearchV2

class SearchProvider(private val context: Context) {
    private var poiSearchV2: PoiSearchV2? = null
    /**
     * Assign this before searching, because the default ignores every result.
     */
    var callback: (page: Int, PoiResult) -> Unit = { _, _ ->

    }

    data class SearchBound(val latitude: Double, val longitude: Double, val r: Int)

    /**
     * @page 页码
     * @pageSize 每页多少条数据
     */
    fun poiSearch(
        poi: String?,
        poiType: String?,
        city: String?,
        bound: SearchBound?,
        page: Int = 1,
        pageSize: Int = 20,
    ) {
        val query = PoiSearchV2.Query(poi, poiType, city)
        /**
         * The page and size are stored so that loadMore and refresh can step from them and the
         * listener can report the page.
         */
        this.page = page
        this.pageSize = pageSize
        query.pageSize = this.pageSize
        query.pageNum = this.page
        poiSearchV2 = PoiSearchV2(context, query)
        /**
         * Without a bound, setBound receives null. Otherwise the SearchBound values give the
         * centre point and r.
         */
        poiSearchV2?.setBound(
            if (bound != null) PoiSearchV2.SearchBound(
                LatLonPoint(
                    bound.latitude,
                    bound.longitude
                ), bound.r
            ) else null
        )
        poiSearchV2?.setOnPoiSearchListener(listener)
        poiSearchV2?.searchPOIAsyn()
    }

    private var page = 1
    private var pageSize = 20
    private var listener = object : PoiSearchV2.OnPoiSearchListener {
        override fun onPoiSearched(result: PoiResultV2?, rCode: Int) {
            if (result == null) {
                // rCode is not forwarded, and a null result becomes PoiResult(null) with count 0
                // and an empty poiList. The page reported is the field's value when the response
                // arrives.
                callback(page, PoiResult(null))
                return
            }
            callback(page, PoiResult(result))
        }

        override fun onPoiItemSearched(item: com.amap.api.services.core.PoiItemV2?, rCode: Int) {
        }
    }

    //加载更多
    fun loadMore() {
        // Example: after poiSearch with page 1, this requests page 2. The !! throws if poiSearch
        // was never called, and by then page has already been incremented.
        page++
        poiSearchV2?.query?.pageNum = page
        poiSearchV2!!.searchPOIAsyn()
    }

    //刷新
    fun refresh() {
        page = 1
        poiSearchV2?.query?.pageNum = page
        poiSearchV2!!.searchPOIAsyn()
    }

    /**
     * Only the query changes here. The stored page and pageSize fields keep their values, so
     * callback still reports the stored page.
     */
    fun setPageAndSize(page: Int = this.page, pageSize: Int = this.pageSize) {
        poiSearchV2?.query?.pageSize = pageSize
        poiSearchV2?.query?.pageNum = page
        poiSearchV2!!.searchPOIAsyn()
    }

    class PoiItemV2(private val item: com.amap.api.services.core.PoiItemV2) {
        val adName: String?
            get() {
                return item.adName
            }
        val cityName: String?
            get() {
                return item.cityName
            }
        val provinceName: String?
            get() {
                return item.provinceName
            }
        val typeDes: String?
            get() {
                return item.typeDes
            }
        val adCode: String?
            get() {
                return item.adCode
            }
        val poiId: String?
            get() {
                return item.poiId
            }
        val title: String?
            get() {
                return item.title
            }
        val snippet: String?
            get() {
                return item.snippet
            }
        var longitude: Double
            get() {
                return item.latLonPoint.longitude
            }
            set(value) {
                item.latLonPoint.longitude = value
            }
        var latitude: Double
            get() {
                return item.latLonPoint.latitude
            }
            set(value) {
                item.latLonPoint.latitude = value
            }
        val cityCode: String?
            get() {
                return item.cityCode
            }
        val provinceCode: String?
            get() {
                return item.provinceCode
            }
        val typeCode: String?
            get() {
                return item.typeCode
            }
        /**
         * Held only by this wrapper and empty until a caller fills it.
         */
        var distance: String = ""
        override fun toString(): String {
            return "PoiItemV2(item=${item.title} latitude: ${item.latLonPoint.latitude} longitude: ${item.latLonPoint.longitude}, distance='$distance')"
        }
    }

    class PoiResult(private val poi: PoiResultV2?) {
        val count: Int
            get() {
                return poi?.count ?: 0
            }
        val poiList: List<PoiItemV2>
            get() {
                // Each read builds new wrappers, so a distance set on items from one read is
                // absent from the next.
                return poi?.pois?.map {
                    PoiItemV2(it)
                } ?: mutableListOf()
            }
    }
}
