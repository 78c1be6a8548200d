/*
 * Gson model for a driving-licence recognition response. The top-level fields map snake_case JSON
 * keys, and words_result is an object keyed by Chinese field labels, with each label holding a
 * words string.
 */
package com.jalriria.components.ocr.entity

import com.google.gson.annotations.SerializedName

data class DrivingLicenseBean(
    @SerializedName("log_id")
    val logId: String,
    @SerializedName("words_result_num")
    val WordsResultNum: String,
    val direction: String,
    @SerializedName("words_result")
    val wordsResult: WordsResult
) {
    /**
     * Gson matches each property by its Chinese label, and a missing label can leave that property
     * null despite its non-null Kotlin type.
     */
    data class WordsResult(
        @SerializedName("姓名")
        val name: WordResult,
        @SerializedName("至")
        val deadline: WordResult,
        @SerializedName("出生日期")
        val birthday: WordResult,
        @SerializedName("证号")
        val idCardCode: WordResult,
        @SerializedName("住址")
        val address: WordResult,
        @SerializedName("初次领证日期")
        val startDate: WordResult,
        @SerializedName("国籍")
        val country: WordResult,
        @SerializedName("准驾车型")
        val vehicleModel: WordResult,
        @SerializedName("性别")
        val sex: WordResult,
        @SerializedName("有效期限")
        val expiryDate: WordResult,
        @SerializedName("发证单位")
        val certificationUnit: WordResult
    ) {
        /**
         * Holds the recognised text for one licence field, read from the JSON key words.
         */
        data class WordResult(
            val words: String
        )
    }
}
