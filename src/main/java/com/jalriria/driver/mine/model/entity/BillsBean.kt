/*
 * One bill entry; the default type -1 falls outside the listed codes 0 to 4.
 */
package com.jalriria.driver.mine.model.entity

data class BillsBean(
        /**
         * 0.补贴,1.快递收益,2.其他收益,3.绑定司机,4.冻结司机
         */
        var type :Int = -1,
        var price :Double = 0.0,
        var typeName :String = "",
        var flowDateTimes:Long = 0L
)
