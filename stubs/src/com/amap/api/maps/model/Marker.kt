/*
 * Model types of the AMap 3D map stand-in (see com/amap/api/maps/MapView.kt): coordinates and
 * bounds, markers and their options, the my-location style and icon descriptors. The map draws
 * nothing, so a BitmapDescriptor only keeps where its image would come from.
 */
package com.amap.api.maps.model

import android.graphics.Bitmap
import android.view.View
import com.amap.api.maps.AMap
import com.amap.api.maps.model.animation.Animation

/**
 * Holds coordinates, bounds, icon sources, and marker and my-location settings for the map; the
 * option builders return themselves so calls can chain. A Marker reads its position and snippet
 * live from its MarkerOptions, so later changes to those options show through. Its info-window and
 * setToTop steps scan the owning map's marker list, which AMap.addMarker fills and AMap.clear
 * empties.
 */
class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double) {
    override fun equals(other: Any?) = other is LatLng && other.latitude == latitude && other.longitude == longitude

    override fun hashCode() = latitude.hashCode() * 31 + longitude.hashCode()

    override fun toString() = "lat/lng: ($latitude,$longitude)"
}

class LatLngBounds(@JvmField val southwest: LatLng, @JvmField val northeast: LatLng) {
    class Builder {
        private val points = mutableListOf<LatLng>()

        fun include(point: LatLng) = apply { points.add(point) }

        fun build() = LatLngBounds(
            LatLng(points.minOf { it.latitude }, points.minOf { it.longitude }),
            LatLng(points.maxOf { it.latitude }, points.maxOf { it.longitude }),
        )
    }
}

class BitmapDescriptor internal constructor(internal val source: Any)

object BitmapDescriptorFactory {
    fun fromResource(resourceId: Int) = BitmapDescriptor(resourceId)

    fun fromBitmap(bitmap: Bitmap) = BitmapDescriptor(bitmap)

    fun fromFile(file: String) = BitmapDescriptor(file)

    fun fromPath(path: String) = BitmapDescriptor(path)

    fun fromAsset(asset: String) = BitmapDescriptor(asset)

    fun fromView(view: View) = BitmapDescriptor(view)
}

class MarkerOptions {
    lateinit var position: LatLng
        private set
    var title: String? = null
        private set
    var snippet: String? = null
        private set
    var isVisible = true
        private set
    internal var icon: BitmapDescriptor? = null
    internal var isFlat = false
    internal var isDraggable = false
    internal var anchor = 0.5f to 1f
    internal var alpha = 1f
    internal var infoWindowOffset = 0 to 0

    fun position(position: LatLng) = apply { this.position = position }

    fun title(title: String?) = apply { this.title = title }

    fun snippet(snippet: String?) = apply { this.snippet = snippet }

    fun visible(visible: Boolean) = apply { isVisible = visible }

    fun icon(icon: BitmapDescriptor?) = apply { this.icon = icon }

    fun setFlat(flat: Boolean) = apply { isFlat = flat }

    fun draggable(draggable: Boolean) = apply { isDraggable = draggable }

    fun anchor(u: Float, v: Float) = apply { anchor = u to v }

    fun alpha(alpha: Float) = apply { this.alpha = alpha }

    fun setInfoWindowOffset(x: Int, y: Int) = apply { infoWindowOffset = x to y }
}

/** A marker on the map; at most one marker of a map shows its info window. */
class Marker internal constructor(val options: MarkerOptions, private val map: AMap) {
    val position: LatLng get() = options.position
    val snippet: String? get() = options.snippet
    var isInfoWindowShown = false
        private set
    internal var isClickable = true
    internal var zIndex = 0
    private var animation: Animation? = null

    fun showInfoWindow() {
        map.markers.forEach { it.isInfoWindowShown = false }
        isInfoWindowShown = true
    }

    fun hideInfoWindow() {
        isInfoWindowShown = false
    }

    fun setClickable(clickable: Boolean) {
        isClickable = clickable
    }

    fun setToTop() {
        zIndex = map.markers.maxOf { it.zIndex } + 1
    }

    fun setAnimation(animation: Animation?) {
        this.animation = animation
    }

    /** Nothing is drawn, so starting the animation changes nothing on screen. */
    fun startAnimation() {}
}

class MyLocationStyle {
    internal var interval = 1000L
    internal var isShowMyLocation = true
    internal var type = 4
    internal var icon: BitmapDescriptor? = null
    internal var strokeWidth = 1f
    internal var strokeColor = 0

    fun interval(interval: Long) = apply { this.interval = interval }

    fun showMyLocation(show: Boolean) = apply { isShowMyLocation = show }

    fun myLocationType(type: Int) = apply { this.type = type }

    fun myLocationIcon(icon: BitmapDescriptor?) = apply { this.icon = icon }

    fun strokeWidth(width: Float) = apply { strokeWidth = width }

    fun strokeColor(color: Int) = apply { strokeColor = color }
}

/** A camera position: where it looks, its zoom, tilt and bearing (degrees). */
class CameraPosition(val target: LatLng, val zoom: Float, val tilt: Float, val bearing: Float)
