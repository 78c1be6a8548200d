/*
 * Collects the options for one AMap marker: position, text, visibility, anchor, opacity, drag
 * flag, and an icon that only the setters below can fill, each through the matching
 * BitmapDescriptorFactory call. Two configs count as equal when their latitude and longitude
 * match, whatever their other fields hold. Hash-based sets and maps therefore treat markers at one
 * point as a single entry.
 */
package com.jalriria.driver.business.amap

import android.graphics.Bitmap
import android.view.View

import androidx.annotation.DrawableRes

import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory

class MarkerConfig {
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var title: String = ""
    var snippet: String = ""
    var visible: Boolean = true
    /**
     * Anchor values are fractions of the icon size, so 0.5 and 1 place the coordinate at the
     * bottom centre of the icon.
     */
    var anchorX: Float = 0.5f
    var anchorY: Float = 1f
    var alpha: Float = 1f
    var draggable: Boolean = false
    /**
     * Stays null until one of the setBitmapDescriptor methods runs, and each of those calls
     * replaces the previous icon.
     */
    internal var icon: BitmapDescriptor? = null

    /**
     * 使用资源设置Icon
     */
    fun setBitmapDescriptorResource(@DrawableRes resoureId: Int) {
        icon = BitmapDescriptorFactory.fromResource(resoureId)
    }

    /**
     * 使用 Bitmap 设置 Icon
     */
    fun setBitmapDescriptorBitmap(bitmap: Bitmap) {
        icon = BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * 使用压缩后的图片文件设置 Icon.
     *
     * @param file 图片路径.
     */
    fun setBitmapDescriptorFile(file: String) {
        icon = BitmapDescriptorFactory.fromFile(file)
    }

    /**
     * 使用指定路径的图片设置 Icon.
     *
     * @param path 图片路径.
     */
    fun setBitmapDescriptorPath(path: String) {
        icon = BitmapDescriptorFactory.fromPath(path)
    }

    /**
     * 使用Asset中的图片设置 icon.
     *
     * @param asset 图片名称(例如：babeijin.jpg).
     */
    fun setBitmapDescriptorAsset(asset: String) {
        icon = BitmapDescriptorFactory.fromAsset(asset)
    }

    /**
     * 使用View 生成图片设置Icon
     */
    fun setBitmapDescriptorView(view: View) {
        icon = BitmapDescriptorFactory.fromView(view)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is MarkerConfig) {
            latitude == other.latitude && longitude == other.longitude
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Adding 0.0 turns -0.0 into 0.0, which equals treats as the same value.
        return 31 * (latitude + 0.0).hashCode() + (longitude + 0.0).hashCode()
    }
}
