/*
 * Carries a record of text fields, a count, weight, volume and money totals, a status number and
 * an optional list of OrderDetailBean entries.
 */
package com.jalriria.driver.goods.model.entity

/**
 * Every property has a default, so an instance can be built empty and filled later; detailsSize is
 * kept apart from details and nothing here makes them agree.
 */
data class OrderResult(
        var code: String = "",
        var remark: String = "",
        var source: String = "",
        var type: String = "",
        var id: String = "",
        var count: Int = 0,
        var weight: Double = 0.00,
        var volume: Double = 0.00,
        var money: Double = 0.00,
        var companyAddress: String = "",
        var location: String = "",
        var detailsSize: Int = 0,
        var appOperaStatus: Int = 0,
        var details: MutableList<OrderDetailBean>? = null
)
