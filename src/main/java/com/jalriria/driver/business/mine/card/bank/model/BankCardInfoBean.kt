/*
 * Holds one bank card record; it is Serializable, and every field is nullable and defaults to an
 * empty string or zero.
 */
package com.jalriria.driver.business.mine.card.bank.model

import java.io.Serializable

data class BankCardInfoBean(
    var id: String? = "",
    var bankCardType: String? = "",
    var bankName: String? = "",
    var bindStatus: Int? = 0,
    var card: String? = "",
    var personId: String? = "",
    var phone: String? = "",
    var franchiseeAccount: String? = "",
    var franchiseeId: String? = ""
) : Serializable
