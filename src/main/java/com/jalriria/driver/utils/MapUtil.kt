/*
 * Builds a driving-route URI for one of three map apps and starts it with an ACTION_VIEW intent
 * tied to that app's package. Each open method adds the start point only when hasStart finds a
 * non-zero coordinate, then adds the destination and app-specific options, and hands the result to
 * start. The installed checks share isInstalled, which queries the package manager through the
 * application instance, so they need no Context.
 */
package com.jalriria.driver.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.jalriria.driver.base.BaseApplication

/**
 * 调起第三方地图App规划驾车路线（高德、百度、腾讯各自公开的URI接口），坐标为高德所用的国测局坐标（GCJ-02）。
 * 起点为0.0, 0.0（尚无定位）时不传起点，由地图App以当前位置为起点。
 * 未安装对应App时startActivity抛出ActivityNotFoundException，由调用方提示。
 */
object MapUtil {
    private const val GAODE_PACKAGE = "com.autonavi.minimap"
    private const val BAIDU_PACKAGE = "com.baidu.BaiduMap"
    private const val TENCENT_PACKAGE = "com.tencent.map"

    fun isGdMapInstalled(): Boolean = isInstalled(GAODE_PACKAGE)

    fun isBaiduMapInstalled(): Boolean = isInstalled(BAIDU_PACKAGE)

    fun isTencentMapInstalled(): Boolean = isInstalled(TENCENT_PACKAGE)

    /**
     * getPackageInfo throws when the package is absent; runCatching turns that into false, and any
     * other failure also reads as not installed.
     */
    private fun isInstalled(packageName: String): Boolean =
        runCatching { BaseApplication.instance.packageManager.getPackageInfo(packageName, 0) }.isSuccess

    /**
     * 高德地图路径规划：amapuri://route/plan/，t=0驾车，dev=0坐标已是国测局坐标
     */
    fun openGaoDeNavi(context: Context?, slat: Double, slon: Double, sname: String, dlat: Double, dlon: Double, dname: String) {
        // context must be non-null: the !! throws NullPointerException before any intent is built.
        val uri = Uri.parse("amapuri://route/plan/").buildUpon()
            .appendQueryParameter("sourceApplication", appName(context!!))
        if (hasStart(slat, slon)) {
            uri.appendQueryParameter("slat", slat.toString())
                .appendQueryParameter("slon", slon.toString())
                .appendQueryParameter("sname", sname)
        }
        uri.appendQueryParameter("dlat", dlat.toString())
            .appendQueryParameter("dlon", dlon.toString())
            .appendQueryParameter("dname", dname)
            .appendQueryParameter("dev", "0")
            .appendQueryParameter("t", "0")
        start(context, uri.build(), GAODE_PACKAGE)
    }

    /**
     * 百度地图路线规划：baidumap://map/direction，origin/destination为"name:名称|latlng:纬度,经度"
     */
    fun openBaiDuNavi(context: Context?, slat: Double, slon: Double, sname: String, dlat: Double, dlon: Double, dname: String) {
        // No app label is added here; the src value below uses the package name instead.
        val uri = Uri.parse("baidumap://map/direction").buildUpon()
        if (hasStart(slat, slon)) {
            // baiduPoint drops the name part when sname is empty, for example ("", 30.5, 114.3)
            // gives latlng:30.5,114.3.
            uri.appendQueryParameter("origin", baiduPoint(sname, slat, slon))
        }
        uri.appendQueryParameter("destination", baiduPoint(dname, dlat, dlon))
            .appendQueryParameter("coord_type", "gcj02")
            .appendQueryParameter("mode", "driving")
            .appendQueryParameter("src", "andr.${context!!.packageName}")
        start(context, uri.build(), BAIDU_PACKAGE)
    }

    /**
     * 腾讯地图路线规划：qqmap://map/routeplan，type=drive，坐标为"纬度,经度"；referer为调用来源
     */
    fun openTencentMap(context: Context?, slat: Double, slon: Double, sname: String, dlat: Double, dlon: Double, dname: String) {
        val uri = Uri.parse("qqmap://map/routeplan").buildUpon()
            .appendQueryParameter("type", "drive")
        // Without a start point, the origin is passed as CurrentLocation instead of being left
        // out, unlike the other two methods.
        if (hasStart(slat, slon)) {
            uri.appendQueryParameter("from", sname)
                .appendQueryParameter("fromcoord", "$slat,$slon")
        } else {
            uri.appendQueryParameter("fromcoord", "CurrentLocation")
        }
        uri.appendQueryParameter("to", dname)
            .appendQueryParameter("tocoord", "$dlat,$dlon")
            .appendQueryParameter("referer", appName(context!!))
        start(context, uri.build(), TENCENT_PACKAGE)
    }

    /**
     * A point counts as missing only when both values are exactly 0.0; (0.0, 114.3) still counts
     * as a start.
     */
    private fun hasStart(latitude: Double, longitude: Double) = latitude != 0.0 || longitude != 0.0

    private fun baiduPoint(name: String, latitude: Double, longitude: Double) =
        if (name.isEmpty()) "latlng:$latitude,$longitude" else "name:$name|latlng:$latitude,$longitude"

    /**
     * Uses the app's visible label, so the value follows the device language if the label is
     * localized.
     */
    private fun appName(context: Context) = context.applicationInfo.loadLabel(context.packageManager).toString()

    private fun start(context: Context, uri: Uri, packageName: String) {
        // setPackage limits resolution to the named app, so no other app or chooser can handle the
        // URI.
        context.startActivity(
            Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_DEFAULT).setPackage(packageName)
        )
    }
}
