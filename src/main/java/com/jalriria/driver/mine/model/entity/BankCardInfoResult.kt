package com.jalriria.driver.mine.model.entity

/**
 * 我的银行卡相应结果
 */
data class BankCardInfoResult(
        var total:Int = 0,
        var rows:List<BankCardInfoBean> = ArrayList()
)
