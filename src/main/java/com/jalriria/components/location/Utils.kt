package com.jalriria.components.location

import android.content.Intent

/**
 * 定位服务工具
 */
object Utils {

    /** The action LocationService stops on. */
    const val ACTION_CLOSE_LOCATION_SERVICE = "com.jalriria.components.location.CLOSE"

    /**
     * 关闭后台定位服务的广播
     */
    @JvmStatic
    fun getCloseBrodecastIntent() = Intent(ACTION_CLOSE_LOCATION_SERVICE)
}
