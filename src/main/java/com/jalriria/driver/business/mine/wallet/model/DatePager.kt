/*
 * One page of bill rows, with the total number of pages.
 */
package com.jalriria.driver.business.mine.wallet.model

data class DatePager(var totalPage: Int? = 0, var rows: List<BillsBean>? = ArrayList())
