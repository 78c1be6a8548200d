package com.jalriria.driver.business.mine.card.identify.model.entity

/**
 * 行政区域
 */
data class RegionResult(
    val regionId: Int = 0,
    val regionName: String? = null
)
