/*
 * Stand-in for the AMap search SDK's POI search (com.amap.api:search, PoiSearchV2), which asks
 * AMap's remote POI service. Here the POIs come from pois.json beside this file (class path
 * com/amap/api/services/poisearch/pois.json): a search keeps the POIs whose name, type or address
 * holds the query's keyword, whose type matches its category and whose city matches its city (each
 * when given), and with a bound, those within its radius of its centre, nearest first; it answers
 * page pageNum (from 1) of pageSize, with the count of all matches, on a worker thread, and
 * delivers to the listener on the main thread with code 1000 (success). Each answer holds new
 * PoiItemV2 objects.
 */
package com.amap.api.services.poisearch

import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItemV2
import org.json.JSONArray
import java.util.concurrent.Executors

class PoiSearchV2(context: Context, val query: Query) {
    private var bound: SearchBound? = null
    private var listener: OnPoiSearchListener? = null

    class Query(private val queryString: String?, private val category: String?, private val city: String?) {
        var pageSize = 10
        var pageNum = 1

        internal fun matches(poi: PoiItemV2) =
            (queryString.isNullOrEmpty() || listOf(poi.title, poi.typeDes, poi.snippet).any { queryString in it }) &&
                (category.isNullOrEmpty() || category in poi.typeDes || poi.typeCode.startsWith(category)) &&
                (city.isNullOrEmpty() || city in listOf(poi.cityName, poi.cityCode, poi.adCode))
    }

    class SearchBound(internal val center: LatLonPoint, internal val radiusInMeters: Int)

    interface OnPoiSearchListener {
        fun onPoiSearched(result: PoiResultV2?, rCode: Int)
        fun onPoiItemSearched(item: PoiItemV2?, rCode: Int)
    }

    fun setBound(bound: SearchBound?) {
        this.bound = bound
    }

    fun setOnPoiSearchListener(listener: OnPoiSearchListener?) {
        this.listener = listener
    }

    fun searchPOIAsyn() {
        val pageNum = query.pageNum
        val pageSize = query.pageSize
        val bound = bound
        val listener = listener
        worker.execute {
            var found = loadPois().filter { query.matches(it) }
            if (bound != null) {
                found = found.map { it to distance(bound.center, it.latLonPoint) }
                    .filter { it.second <= bound.radiusInMeters }
                    .sortedBy { it.second }
                    .map { it.first }
            }
            val page = found.drop((pageNum - 1) * pageSize).take(pageSize)
            mainHandler.post { listener?.onPoiSearched(PoiResultV2(ArrayList(page), found.size), 1000) }
        }
    }

    private companion object {
        val mainHandler = Handler(Looper.getMainLooper())
        val worker = Executors.newSingleThreadExecutor { Thread(it, "PoiSearchV2").apply { isDaemon = true } }

        fun loadPois(): List<PoiItemV2> {
            val text = PoiSearchV2::class.java.getResourceAsStream("pois.json")!!.use { it.readBytes().decodeToString() }
            val array = JSONArray(text)
            return (0 until array.length()).map { i ->
                val poi = array.getJSONObject(i)
                PoiItemV2(
                    poi.getString("poiId"), LatLonPoint(poi.getDouble("lat"), poi.getDouble("lon")),
                    poi.getString("title"), poi.getString("snippet"), poi.getString("typeCode"), poi.getString("typeDes"),
                    poi.getString("provinceName"), poi.getString("provinceCode"), poi.getString("cityName"),
                    poi.getString("cityCode"), poi.getString("adName"), poi.getString("adCode"),
                )
            }
        }

        fun distance(from: LatLonPoint, to: LatLonPoint): Float {
            val result = FloatArray(1)
            Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result)
            return result[0]
        }
    }
}

class PoiResultV2 internal constructor(val pois: ArrayList<PoiItemV2>, val count: Int)
