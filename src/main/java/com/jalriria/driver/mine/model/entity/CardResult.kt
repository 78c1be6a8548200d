/*
 * Describes one fuel card; cardType is a string code, and cardTypeName carries its readable label
 * for display.
 */
package com.jalriria.driver.mine.model.entity

data class CardResult(
        /**
         * id
         */
        var id:String = "",

        /**
         * 卡号
         */
        var cardNumber:String="",

        /**
         * 类型 1 中石油 2 中石化
         */
        var cardType:String="",

        /**
         * 类型返回中文给前台展示
         */
        var cardTypeName:String = ""
)
