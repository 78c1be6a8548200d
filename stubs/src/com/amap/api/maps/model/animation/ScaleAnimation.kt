/*
 * Marker animations of the AMap 3D map stand-in (see com/amap/api/maps/MapView.kt): they keep
 * their settings; the map draws nothing, so nothing plays.
 */
package com.amap.api.maps.model.animation

import android.view.animation.Interpolator

abstract class Animation {
    internal var duration = 250L
    internal var interpolator: Interpolator? = null
    internal var fillMode = 0

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun setInterpolator(interpolator: Interpolator?) {
        this.interpolator = interpolator
    }

    fun setFillMode(fillMode: Int) {
        this.fillMode = fillMode
    }
}

class ScaleAnimation(
    internal val fromX: Float,
    internal val toX: Float,
    internal val fromY: Float,
    internal val toY: Float,
) : Animation()
