/*
 * Names the keys for driver profile fields: ID, name, phone, photo, ID number, account type,
 * alias, sex, birthday, area, plate and licence numbers, vehicle length and type, and balance.
 * Each value matches its constant's name exactly.
 */
package com.jalriria.driver.login.export

/**
 * The two ID keys differ: userIdCard names the masked ID number and userIdNumber the full one.
 */
object LoginProperties {
    /**
     * 司机id
     */
    const val userId = "userId"

    /**
     * 司机姓名
     */
    const val userName = "userName"

    /**
     * 司机手机号
     */
    const val userPhone = "userPhone"

    /**
     * 司机头像
     */
    const val userHeadPortrait = "userHeadPortrait"

    /**
     * 司机身份证号脱敏
     */
    const val userIdCard = "userIdCard"

    /**
     * 司机身份证号
     */
    const val userIdNumber = "userIdNumber"


    /**
     * 司机账号类型
     */
    const val userType = "userType"


    /**
     * 账号绑定的别名
     */
    const val userAliasMd5 = "userAliasMd5"

    /**
     * 司机性别
     */
    const val userSex = "userSex"

    /**
     * 司机出生日期
     */
    const val userBirthday = "userBirthday"

    /**
     * 司机地址
     */
    const val userArea = "userArea"

    /**
     * 司机车牌号
     */
    const val userCarLicense = "userCarLicense"

    /**
     * 司机驾驶证号
     */
    const val userDriverLicense = "userDriverLicense"

    /**
     * 司机行驶证号
     */
    const val userVehicleLicense = "userVehicleLicense"

    /**
     * 司机车长
     */
    const val userVehicleLength = "userVehicleLength"

    /**
     * 司机车型
     */
    const val userVehicleType = "userVehicleType"

    /**
     * 司机余额
     */
    const val userBalance = "userBalance"
}
