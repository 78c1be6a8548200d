/*
 * Holds the logged-in driver's token, profile and location as one mutable process-wide singleton,
 * filled from a login result by setUserInfo.
 */
package com.jalriria.driver.login.model.entity

object User {
    var id: String? = null
    var type: Int = 0
    var phone: String? = null
    var ssotoken: String = ""
    var idNumber: String? = null
    var name: String? = null
    var sex: String? = null
    var area: String? = null
    var birthday: String? = null
    var headPortrait: String? = null
    var idcard: Int = 0
    var carlicense: Int = 0
    var driverlicense: Int = 0
    var balance: Double = 0.00
    var token: String? = null
    /**
     * Location, registrationID and ssotoken are never set by setUserInfo.
     */
    var longitude: String = ""
    var latitude: String = ""
    var registrationID: String = ""
    var aliasMd5: String = ""

    /**
     * Null data changes nothing; null auth updates only token and aliasMd5.
     */
    fun setUserInfo(data: LoginInfoResult?) {
        if (null == data) return
        token = data.token
        aliasMd5 = data.aliasMd5
        data.auth?.let {
            // Null strings from auth are stored as empty strings, so after login these read as ""
            // rather than null.
            id = it.id?:""
            type = it.type
            phone = it.phone?:""
            idNumber = it.idNumber?:""
            name = it.name?:""
            sex = it.sex?:""
            area = it.area?:""
            birthday = it.birthday?:""
            headPortrait = it.headPortrait?:""
            idcard = it.idcard
            carlicense = it.carlicense
            driverlicense = it.driverlicense
            balance = it.balance
        }
    }
}
