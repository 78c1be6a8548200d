/*
 * Pairs a total count with a nullable, initially empty list of bank card rows.
 */
package com.jalriria.driver.business.mine.card.bank.model

data class BankCardInfoResult(
    var total: Int = 0,
    var rows: MutableList<BankCardInfoBean>? = mutableListOf()
)
