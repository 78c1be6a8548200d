/*
 * Wraps an AMap instance to show the user's location, centre the camera and draw a set of markers,
 * with one marker highlighted at a time. drawMarkerOptions clears the map and adds one marker per
 * config. It keeps the visible markers in markerSet, installs the click listener and fits the
 * camera around all configs. A click, selectMarker or selectMarkerBySnippet moves the highlight:
 * the marker in mCurrentMemMarker scales back down, and the new one scales up and becomes
 * mCurrentMemMarker.
 */
package com.jalriria.driver.business.amap

import android.graphics.Color
import android.util.Log
import android.view.animation.Animation
import android.view.animation.BounceInterpolator
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.animation.ScaleAnimation

class AMapProvider(private val aMap: AMap) {
    /**
     * Holds only the visible markers from the last drawMarkerOptions call, in drawing order; the
     * index passed to onMarkerClickCallback is a position in this list.
     */
    var markerSet = mutableListOf<Marker>()
    var onMarkerClickCallback: ((Marker, Int) -> Unit)? = null

    //当前选中的marker
    var mCurrentMemMarker: Marker? = null

    //绘制当前位置
    fun drawMyLocation(icon:Int,style:Int,intervals:Long,isShowLocation:Boolean = true) {
        val myLocationStyle = MyLocationStyle()
        //设置定位间隔,单位毫秒
        myLocationStyle.interval(intervals)
        myLocationStyle.showMyLocation(isShowLocation)
        //定位模式
        myLocationStyle.myLocationType(style)
        //自定义当前位置icon
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(icon))
        myLocationStyle.strokeWidth(1.0f) // 设置圆形的边框粗细
        myLocationStyle.strokeColor(Color.parseColor("#00000000")) // 设置圆形的边框颜色
        aMap.setMyLocationStyle(myLocationStyle)
        aMap.isMyLocationEnabled = true //开启当前位置点
    }

    //定位所在的位置
    fun setPointToCenter(
        latitude: Double?, longitude: Double?, zoomLevel: Float? = 15f,
        finishCallback: () -> Unit = {}
    ) {
        // A missing coordinate or zoom leaves the camera untouched; otherwise the camera animates
        // over 500 ms, and finishCallback runs only when the animation finishes, not when it is
        // cancelled.
        if (latitude == null || longitude == null || zoomLevel == null) {
            return
        }
        val point = LatLng(latitude, longitude)
        aMap.animateCamera(
            CameraUpdateFactory.newLatLngZoom(point, zoomLevel), 500,
            object : AMap.CancelableCallback {
                override fun onFinish() {
                    finishCallback()
                }

                override fun onCancel() {
                }
            })
        aMap.setMinZoomLevel(3f)
    }

    //地图按marker自适应窗口
    private fun setWindowPadding(
        list: List<MarkerConfig>,
        padding: Int
    ) {
        if (list.isEmpty()) {
            return
        }
        // minLat and maxLat track longitude while minLog and maxLog track latitude; the bounds
        // below put them back in latitude, longitude order, so configs at (30,120) and (31,121)
        // give bounds from (30,120) to (31,121).
        var minLat = list[0].longitude
        var maxLat = list[0].longitude
        var minLog = list[0].latitude
        var maxLog = list[0].latitude
        list.forEach {
            if (minLat > it.longitude) {
                minLat = it.longitude
            }
            if (maxLat < it.longitude) {
                maxLat = it.longitude
            }
            if (minLog > it.latitude) {
                minLog = it.latitude
            }
            if (maxLog < it.latitude) {
                maxLog = it.latitude
            }
        }
        val bounds = LatLngBounds(
            LatLng(minLog, minLat),
            LatLng(maxLog, maxLat)
        )
        // The camera jumps without animation so the whole box fits inside the view with the given
        // padding.
        aMap.moveCamera(
            CameraUpdateFactory.newLatLngBounds(bounds, padding)
        )
    }

    var mMarkerListener = AMap.OnMarkerClickListener { marker ->
        marker.showInfoWindow()
        // The callback fires on every click, even on the already selected marker, and gets -1 as
        // the index if the marker is not in markerSet.
        onMarkerClickCallback?.invoke(marker, markerSet.indexOf(marker))
        // Clicking the current marker again shows its info window but skips the scale animations.
        if (mCurrentMemMarker == marker) {
            return@OnMarkerClickListener false
        }
        //恢复上个选中的maker
        mCurrentMemMarker?.run {
            this.setAnimation(getScaleAnimation(false))
            this.startAnimation()
        }
        //放大当前层
        marker.apply {
            this.setAnimation(getScaleAnimation(true))
            this.startAnimation()
        }
        mCurrentMemMarker = marker
        return@OnMarkerClickListener false
    }

    fun drawMarkerOptions(markerList: List<MarkerConfig>) {
        // All earlier markers and anything else drawn on the map are removed before redrawing, so
        // an empty list leaves the map empty.
        aMap.clear()
        markerSet.clear()
        //列表字段能为空
        if (markerList.isEmpty()) {
            return
        }
        markerList.forEach {
            drawMarker(it.formatMarker())
        }
        aMap.setOnMarkerClickListener(mMarkerListener)
        //地图按marker自适应窗口
        setWindowPadding(markerList, 100)
    }

    /**
     * 根据snippet或经纬度选中marker
     * */
    fun selectMarkerBySnippet(
        latitude: Double?,
        longitude: Double?,
        snippet: String?
    ) {
        // A marker matches when the snippet is non-empty and equal, or when both coordinates are
        // exactly equal; null coordinates match nothing, and only the first match is highlighted.
        val markers =
            markerSet.filter { (!snippet.isNullOrEmpty() && snippet == it.snippet) || (it.options.position.latitude == latitude && it.options.position.longitude == longitude) }
        if (markers.isNotEmpty()) {
            //恢复上个选中的maker
            markers[0].run {
                if (this == mCurrentMemMarker) {
                    return
                }
                mCurrentMemMarker?.run {
                    this.setAnimation(getScaleAnimation(false))
                    this.startAnimation()
                }
                //当前层级向最前面
                this.setToTop()
                //放大当前层
                this.setAnimation(getScaleAnimation(true))
                this.startAnimation()
            }
            mCurrentMemMarker = markers[0]
        }
    }

    fun selectMarker(latitude: Double, longitude: Double) {
        val markers =
            markerSet.firstOrNull {
                // Logs each marker compared, up to the first exact coordinate match.
                Log.d("AMap", "Marker: latitude:${it.options.position.latitude} longitude:${it.options.position.longitude}")
                (it.options.position.latitude == latitude && it.options.position.longitude == longitude)
            }
        Log.d("AMap", "Search >> latitude:${latitude} longitude:${longitude}")
        markers?.also {
            if (it == mCurrentMemMarker) {
                return
            }
            mCurrentMemMarker?.apply {
                this.setAnimation(getScaleAnimation(false))
                this.startAnimation()
            }
            //放大当前层
            it.setAnimation(getScaleAnimation(true))
            it.startAnimation()
            mCurrentMemMarker = it
        }
    }

    //缩小或放大
    fun getScaleAnimation(zoomIn: Boolean, from: Float = 1.0F, to: Float = 1.3F): ScaleAnimation {
        // Shrinking reverses the range, so with the defaults a marker grows from 1.0 to 1.3 and
        // returns from 1.3 to 1.0, each over 400 ms with a bounce.
        val animation = if (zoomIn) {
            ScaleAnimation(from, to, from, to)
        } else {
            ScaleAnimation(to, from, to, from)
        }
        animation.setDuration(400)
        //设置弹跳插值器
        animation.setInterpolator(BounceInterpolator())
        animation.setFillMode(Animation.ABSOLUTE)
        return animation
    }

    //格式化marker 字符串超过24为强制换行重新绘制
    private fun MarkerConfig.formatMarker(): MarkerOptions {
        val markerOptions = MarkerOptions()
        markerOptions.position(LatLng(latitude, longitude))
        markerOptions.title(
            if (title.isNotEmpty() && title.length > 24) {
                title.run {
                    chunked(24).joinToString("\n")
                }
            } else {
                title
            }
        )
        markerOptions.setFlat(true)//设置marker平贴地图效果
        markerOptions.draggable(draggable) // 设置可拖动
        markerOptions.visible(visible)
        markerOptions.anchor(anchorX, anchorY)
        markerOptions.alpha(alpha)
        markerOptions.snippet(snippet)
        markerOptions.icon(icon)
        markerOptions.setInfoWindowOffset(0,-15)
        return markerOptions
    }

    private fun drawMarker(options: MarkerOptions) {
        val marker = aMap.addMarker(options)
        marker?.setClickable(true)
        // Each new marker pops in from half size to full size.
        marker?.setAnimation(getScaleAnimation(true, 0.5F, 1.0F))
        marker?.startAnimation()
        // Hidden markers stay on the map but are not tracked, so selection and click indexes
        // ignore them.
        if (options.isVisible) {
            markerSet.add(marker!!)
        }
    }
}
