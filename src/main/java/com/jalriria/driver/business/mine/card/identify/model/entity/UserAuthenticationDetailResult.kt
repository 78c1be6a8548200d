package com.jalriria.driver.business.mine.card.identify.model.entity

/**
 * 实名认证详情
 */
data class UserAuthenticationDetailResult(
    val userName: String? = null,
    val personId: String? = null,
    val birthday: String? = null,
    val userProvince: String? = null,
    val userCity: String? = null,
    val userDistrict: String? = null,
    val userAddress: String? = null,
    val mobilePhone: String? = null,
    val cardFront: String? = null,
    val cardBack: String? = null,
    val cardCertification: String? = null
)
