/*
 * Stand-in for the AMap 3D map SDK (com.amap.api:3dmap), whose native renderer cannot run under
 * Robolectric. MapView is a plain view that draws only a flat background; its AMap keeps what the
 * app sets: the markers added, the camera (target and zoom; a bounds update centres on the bounds
 * and picks the zoom that fits them in the view, in Web Mercator as the SDK does), the
 * my-location style, the UI settings and the listeners. Touches on the view reach the map touch
 * listener. Nothing is drawn, so marker icons and animations are only kept, and the map has no
 * content approval number. AMapUtils.calculateLineDistance gives the real distance.
 */
package com.amap.api.maps

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.tan

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    val map = AMap(this)

    init {
        setBackgroundColor(0xFFF2EFE9.toInt())
    }

    fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.getDoubleArray(KEY_CAMERA)?.let {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(it[0], it[1]), it[2].toFloat()))
        }
    }

    fun onResume() {}

    fun onPause() {}

    fun onSaveInstanceState(outState: Bundle) {
        outState.putDoubleArray(KEY_CAMERA, doubleArrayOf(map.target.latitude, map.target.longitude, map.zoom.toDouble()))
    }

    fun onDestroy() = map.clear()

    override fun onTouchEvent(event: MotionEvent): Boolean {
        map.touchListener?.onTouch(event)
        return true
    }

    private companion object {
        const val KEY_CAMERA = "com.amap.api.maps.camera"
    }
}

class AMap internal constructor(private val view: MapView) {
    val uiSettings = UiSettings()
    var isMyLocationEnabled = false
    val mapContentApprovalNumber: String? = null

    // The SDK opens on Beijing at zoom 10.
    internal var target = LatLng(39.90923, 116.397428)
    internal var zoom = 10f
    private var minZoom = 3f
    internal var touchListener: OnMapTouchListener? = null
    private var markerClickListener: OnMarkerClickListener? = null
    private var myLocationStyle: MyLocationStyle? = null
    internal val markers = mutableListOf<Marker>()
    private val handler = Handler(Looper.getMainLooper())
    private var animation: Pair<Runnable, CancelableCallback?>? = null

    fun interface OnMapTouchListener {
        fun onTouch(event: MotionEvent)
    }

    fun interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }

    interface CancelableCallback {
        fun onFinish()
        fun onCancel()
    }

    fun setMyLocationStyle(style: MyLocationStyle) {
        myLocationStyle = style
    }

    fun setOnMapTouchListener(listener: OnMapTouchListener?) {
        touchListener = listener
    }

    fun removeOnMapTouchListener(listener: OnMapTouchListener?) {
        if (touchListener == listener) touchListener = null
    }

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {
        markerClickListener = listener
    }

    fun addMarker(options: MarkerOptions): Marker = Marker(options, this).also { markers.add(it) }

    fun clear() {
        markers.clear()
    }

    fun setMinZoomLevel(level: Float) {
        minZoom = level
        zoom = zoom.coerceAtLeast(minZoom)
    }

    /** Moves at once; an animation under way is cancelled. */
    fun moveCamera(update: CameraUpdate) {
        cancelAnimation()
        if (update.bounds != null) {
            target = update.bounds.center()
            zoom = fitZoom(update.bounds, update.padding) ?: zoom
        }
        update.target?.let { target = it }
        update.zoom?.let { zoom = it }
        zoom = zoom.coerceIn(minZoom, MAX_ZOOM)
    }

    fun animateCamera(update: CameraUpdate) = animateCamera(update, 250, null)

    /** The camera ends where moveCamera puts it; the callback finishes after the duration. */
    fun animateCamera(update: CameraUpdate, duration: Long, callback: CancelableCallback?) {
        moveCamera(update)
        val finish = Runnable {
            animation = null
            callback?.onFinish()
        }
        animation = finish to callback
        handler.postDelayed(finish, duration)
    }

    private fun cancelAnimation() {
        animation?.let { (finish, callback) ->
            animation = null
            handler.removeCallbacks(finish)
            callback?.onCancel()
        }
    }

    private fun LatLngBounds.center() =
        LatLng((southwest.latitude + northeast.latitude) / 2, (southwest.longitude + northeast.longitude) / 2)

    /** The largest zoom at which the bounds fit in the view less the padding, or null before layout. */
    private fun fitZoom(bounds: LatLngBounds, padding: Int): Float? {
        val width = view.width - 2 * padding
        val height = view.height - 2 * padding
        if (width <= 0 || height <= 0) return null
        val dx = abs(mercatorX(bounds.northeast.longitude) - mercatorX(bounds.southwest.longitude)) * TILE
        val dy = abs(mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)) * TILE
        if (dx == 0.0 && dy == 0.0) return MAX_ZOOM
        return log2(min(if (dx > 0) width / dx else Double.MAX_VALUE, if (dy > 0) height / dy else Double.MAX_VALUE)).toFloat()
    }

    private fun mercatorX(longitude: Double) = (longitude + 180) / 360

    private fun mercatorY(latitude: Double) = 0.5 - ln(tan(PI / 4 + Math.toRadians(latitude) / 2)) / (2 * PI)

    private companion object {
        const val MAX_ZOOM = 20f
        const val TILE = 256.0
    }
}

class UiSettings internal constructor() {
    var isZoomControlsEnabled = true
    var logoPosition = 0
    var logoBottomMargin = 0
}

/** Where the camera goes: a target, a zoom, or bounds to fit with a padding in pixels. */
class CameraUpdate internal constructor(
    internal val target: LatLng? = null,
    internal val zoom: Float? = null,
    internal val bounds: LatLngBounds? = null,
    internal val padding: Int = 0,
)

object CameraUpdateFactory {
    fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate(target = latLng, zoom = zoom)

    fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = CameraUpdate(bounds = bounds, padding = padding)

    fun zoomTo(zoom: Float) = CameraUpdate(zoom = zoom)

    /** The map keeps the position's target and zoom; tilt and bearing have no flat view to turn. */
    fun newCameraPosition(position: CameraPosition) = CameraUpdate(target = position.target, zoom = position.zoom)
}

object AMapUtils {
    /** Metres between the two points on the WGS84 ellipsoid. */
    fun calculateLineDistance(start: LatLng, end: LatLng): Float {
        val result = FloatArray(1)
        Location.distanceBetween(start.latitude, start.longitude, end.latitude, end.longitude, result)
        return result[0]
    }
}
