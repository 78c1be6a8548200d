package com.jalriria.driver.business.mine.card.identify.model.entity

/**
 * 字典项（车长、车牌颜色、车型）
 */
data class CarLengthResult(
    val dicValue: String = "",
    /** 车长的载重、吨位、容积 */
    val loadWeight: Float = 0f,
    val tonnage: String = "0",
    val capacity: Float = 0f
) {
    /** What the option picker lists for this item. */
    override fun toString(): String = dicValue
}
