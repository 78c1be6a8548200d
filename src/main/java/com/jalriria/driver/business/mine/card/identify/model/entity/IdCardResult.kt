/*
 * Holds ID card details. Every field defaults to an empty string or false, so an instance can be
 * built with no arguments.
 */
package com.jalriria.driver.business.mine.card.identify.model.entity

data class IdCardResult(
    var userName: String = "",
    var personId: String = "",
    var userAddress: String = "",
    var cardFront: String = "",
    var cardBack: String = "",
    var cardCertification: String = "",
    var expired: String = "",
    var isCheckCertificate: Boolean = false
)
