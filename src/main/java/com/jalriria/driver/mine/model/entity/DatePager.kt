/*
 * Data holder for one page of bills, with the total page count.
 */
package com.jalriria.driver.mine.model.entity

data class DatePager(
    var totalPage: Int = 0,
    var rows: MutableList<BillsBean> = mutableListOf()
)
