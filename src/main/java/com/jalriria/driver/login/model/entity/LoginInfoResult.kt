/*
 * Holds one account response as an immutable value. Every property has a default, so the class can
 * be built with no arguments, and absent values read as empty strings, zeros or empty nested
 * objects. Nested types carry the driver's authentication states and vehicles, a list-type flag
 * and app version info.
 */
package com.jalriria.driver.login.model.entity

/**
 * 登录结果（loginByMsg / loginByPassword / getUserInfo）
 */
data class LoginInfoResult(
    val token: String = "",
    val aliasMd5: String = "",
    val auth: Auth? = null,
    val listType: ListType = ListType(),
    val allowHandleNum: Int = 0,
    val notAllowHandleNum: Int = 0,
    val needUpdateApp: Int = 0,
    val lastLatitude: Double = 0.0,
    val lastLongitude: Double = 0.0,
    val driverId: String = "",
    val name: String = "",
    val workerNum: String = "",
    val licensePlate: String = "",
    val translationId: String = "",
    val serviceDepartment: String = "",
    val scanDeptCode: String = "",
    val phone: String = "",
    val newVersion: NewVersion = NewVersion()
) {
    /**
     * 司机认证信息；idcard / carlicense / driverlicense：0 未认证，1 已认证，2 审核中
     */
    data class Auth(
        val id: String? = null,
        val type: Int = 0,
        val phone: String? = null,
        val idNumber: String? = null,
        val name: String? = null,
        val sex: String? = null,
        val area: String? = null,
        val birthday: String? = null,
        val headPortrait: String? = null,
        val idcard: Int = 0,
        val carlicense: Int = 0,
        val driverlicense: Int = 0,
        val balance: Double = 0.0,
        val vehicleList: List<Vehicle>? = null
    )

    /**
     * Every field is nullable with a null default, so each entry in vehicleList can be partly
     * filled.
     */
    data class Vehicle(
        val vehicleModel: String? = null,
        val vehicletTruckLength: String? = null,
        val vehicleLicensePlate: String? = null
    )

    /**
     * Wraps a single Int rather than exposing it directly; the default instance holds 0.
     */
    data class ListType(val data: Int = 0)

    /**
     * Version fields are strings, so a numeric comparison of versionCode needs a conversion at the
     * call site.
     */
    data class NewVersion(
        val versionCode: String = "",
        val versionName: String = "",
        val updateInfo: String = ""
    )
}
