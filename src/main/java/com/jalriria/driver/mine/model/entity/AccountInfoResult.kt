/*
 * Carries the account balance and bound fuel-card count, both defaulting to zero.
 */
package com.jalriria.driver.mine.model.entity

data class AccountInfoResult(
        /**
         * 账户余额
         */
        var surplusPrice : Double = 0.0,

        /**
         * 绑定加油卡数量
         */
        var cardSum : Int = 0
)
