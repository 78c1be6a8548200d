package com.jalriria.driver.business.mine.card.identify.model.entity

/**
 * 字典项（车长、车牌颜色、车型）
 */
data class CarLengthResult(
    val dicValue: String = ""
) {
    /** What the option picker lists for this item. */
    override fun toString(): String = dicValue
}
