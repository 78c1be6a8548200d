/*
 * Describes one bound bank card; every field is mutable and has a non-null default, empty text or
 * zero status.
 */
package com.jalriria.driver.mine.model.entity

data class BankCardInfoBean(
        var id: String = "",
        var bankCardType: String = "",
        var bankName: String = "",
        var bindStatus: Int = 0,
        var card: String = "",
        var personId: String = "",
        var phone: String = "",
        var franchiseeAccount: String = "",
        var franchiseeId : String = ""
)
