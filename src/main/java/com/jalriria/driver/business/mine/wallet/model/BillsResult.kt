/*
 * Bills response holding income and outcome totals plus one page of bill rows.
 */
package com.jalriria.driver.business.mine.wallet.model

data class BillsResult(var income: Double? = 0.0,
                       var outcome: Double? = 0.0,
                       var dataPager: DatePager? = DatePager())
