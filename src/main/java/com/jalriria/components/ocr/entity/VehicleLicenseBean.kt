/*
 * Models the JSON result of recognising a vehicle license so Gson can map it into Kotlin objects.
 * The top-level bean holds the log id, the result count (kept as a String) and a words_result
 * object, which binds each recognised field by its Chinese JSON key to a WordResult holding its
 * text.
 */
package com.jalriria.components.ocr.entity

import com.google.gson.annotations.SerializedName

/**
 * 行驶证
 */
data class VehicleLicenseBean(
    @SerializedName("log_id")
    val logId: String,
    @SerializedName("words_result_num")
    val wordsResultNum: String,
    @SerializedName("words_result")
    val wordsResult: WordsResult
) {

    data class WordsResult(
        @SerializedName("车辆识别代号")
        val vehicleIdentification: WordResult,
        @SerializedName("住址")
        val address: WordResult,
        @SerializedName("发证日期")
        val openingDate: WordResult,
        @SerializedName("发证单位")
        val certificationUnit: WordResult,
        @SerializedName("品牌型号")
        val brandModel: WordResult,
        @SerializedName("车辆类型")
        val vehicleType: WordResult,
        @SerializedName("所有人")
        val name: WordResult,
        @SerializedName("使用性质")
        val VehicleFunction: WordResult,
        @SerializedName("发动机号码")
        val engineNumber: WordResult,
        @SerializedName("号牌号码")
        val plateNumber: WordResult,
        @SerializedName("注册日期")
        val recordDate: WordResult
    ) {
        /**
         * Only the words text of a field is kept; Gson ignores any other keys in that field's JSON
         * object.
         */
        data class WordResult(
            val words: String
        )
    }
}
