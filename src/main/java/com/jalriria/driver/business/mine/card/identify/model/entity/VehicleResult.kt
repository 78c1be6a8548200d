package com.jalriria.driver.business.mine.card.identify.model.entity

/**
 * @desc    车辆 模型
 */
data class VehicleResult(
    var truckNumber: String = "",
    var userName: String = "",
    var model: String = "",
    var color: String = "",
    var isTrailer: String = "",
    var trailerNumber: String = "",
    var truckLength: String = "",
    var loadWeight: Float = 0f,
    var tonnage: Float = 0f,
    var capacity: Float = 0f,
    var registerDate: Long = 0L,
    var certificationDate: Long = 0L,
    var driverEffective: Long = 0L,
    var driverLicense: String = "",
    var drivingLicense: String = "",
)
