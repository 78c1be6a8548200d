/*
 * Moves the AMap camera so that every given marker is in view.
 */
package com.jalriria.driver.utils

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker

object MapMarkerUtil {
    fun showAllMarker(aMap: AMap?, mMarkerList: List<Marker>?) {
        aMap?: return
        mMarkerList?: return
        // A null map or list, or an empty list, leaves the camera untouched.
        if (mMarkerList.isNotEmpty()) {
            val bounds = LatLngBounds.Builder() //创建存放地图范围的对象
            mMarkerList.forEach { data ->
                bounds.include(data.position)
            }
            val b = bounds.build() //边界设置
            // The bounds are padded by 60 pixels so markers at the edge stay visible.
            var update = CameraUpdateFactory.newLatLngBounds(b, 60)
            //移动过渡
            aMap.moveCamera(update);
            aMap.animateCamera(update)
        }

    }
}
