/*
 * Pairs income and outcome totals with a DatePager, all given defaults.
 */
package com.jalriria.driver.mine.model.entity

data class BillsResult(
        var income: Double = 0.0,
        var outcome: Double = 0.0,
        var dataPager: DatePager = DatePager()
)
