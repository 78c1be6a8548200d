/*
 * Core types of the AMap search stand-in (see com/amap/api/services/poisearch/PoiSearchV2.kt).
 */
package com.amap.api.services.core

/**
 * Plain holders of POI search results and coordinates.
 */
class LatLonPoint(var latitude: Double, var longitude: Double)

class PoiItemV2(
    val poiId: String,
    val latLonPoint: LatLonPoint,
    val title: String,
    val snippet: String,
    val typeCode: String,
    val typeDes: String,
    val provinceName: String,
    val provinceCode: String,
    val cityName: String,
    val cityCode: String,
    val adName: String,
    val adCode: String,
)
