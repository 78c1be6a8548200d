/*
 * Stand-in for the Baidu OCR Android SDK (com.baidu.ocr.sdk, Baidu's local ocr-sdk.aar), which no
 * registry here serves. The real SDK gets an access token from Baidu's cloud with the API key and
 * secret key and sends every picture there to be read. There is no cloud here, so:
 * - initAccessTokenWithAkSk answers at once with a local token made from the two keys and the time
 *   (onError, errorCode 1, when a key is blank); accessToken then holds it;
 * - each recognize* call checks that a token is held (else errorCode 110) and that the file is a
 *   JPEG or PNG picture (else errorCode 216201), and answers a well-formed result of its kind with
 *   the words that the picture carries as text: its JPEG comment segments (COM, UTF-8) hold one
 *   `field=value` line per word, keyed by the names the app reads (the words_result keys of the
 *   licences such as 号牌号码 or 至, the IDCardResult fields name, idNumber, address, gender,
 *   birthday, expiryDate, and bankCardNumber). The pixels are not read: a field that the picture
 *   does not carry, and every field of a picture without such text, answers empty words;
 * - every answer comes on the main thread, as the real SDK's do.
 * The request and result types (params, AccessToken, IDCardResult, BankCardResult, Word,
 * OcrResponseResult) hold what the app sets and reads.
 */
package com.baidu.ocr.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.AccessToken
import com.baidu.ocr.sdk.model.BankCardParams
import com.baidu.ocr.sdk.model.BankCardResult
import com.baidu.ocr.sdk.model.IDCardParams
import com.baidu.ocr.sdk.model.IDCardResult
import com.baidu.ocr.sdk.model.OcrRequestParams
import com.baidu.ocr.sdk.model.OcrResponseResult
import com.baidu.ocr.sdk.model.Word
import com.google.gson.JsonObject
import java.io.File
import java.security.MessageDigest
import java.util.UUID

class OCR private constructor(context: Context) {

    private val main = Handler(context.mainLooper ?: Looper.getMainLooper())

    /** The token got by initAccessTokenWithAkSk, or null before. */
    @Volatile
    var accessToken: AccessToken? = null
        private set

    fun initAccessTokenWithAkSk(listener: OnResultListener<AccessToken>, context: Context, ak: String?, sk: String?) {
        if (ak.isNullOrBlank() || sk.isNullOrBlank()) {
            answer(listener, OCRError(ERROR_KEYS, "OCR API key or secret key is blank"))
            return
        }
        val digest = MessageDigest.getInstance("SHA-256").digest("$ak:$sk:${System.currentTimeMillis()}".toByteArray())
        val token = AccessToken("24." + digest.joinToString("") { "%02x".format(it) } + "." + UUID.randomUUID())
        accessToken = token
        answer(listener, token)
    }

    fun recognizeIDCard(param: IDCardParams, listener: OnResultListener<IDCardResult>) {
        val error = check(param.imageFile)
        if (error != null) return answer(listener, error)
        val front = param.idCardSide == IDCardParams.ID_CARD_SIDE_FRONT
        val words = wordsOf(param.imageFile!!)
        fun word(field: String) = Word(words[field] ?: "")
        answer(listener, IDCardResult(
            name = if (front) word("name") else null,
            idNumber = if (front) word("idNumber") else null,
            address = if (front) word("address") else null,
            expiryDate = if (front) null else word("expiryDate"),
            gender = if (front) word("gender") else null,
            birthday = if (front) word("birthday") else null,
        ))
    }

    fun recognizeBankCard(param: BankCardParams, listener: OnResultListener<BankCardResult>) {
        val error = check(param.imageFile)
        if (error != null) return answer(listener, error)
        answer(listener, BankCardResult(wordsOf(param.imageFile!!)["bankCardNumber"] ?: ""))
    }

    /** 驾驶证: the fields of a driving licence, each with the words the picture carries. */
    fun recognizeDrivingLicense(param: OcrRequestParams, listener: OnResultListener<OcrResponseResult>) =
        words(param, listener, DRIVING_LICENSE_FIELDS)

    /** 行驶证: the fields of a vehicle licence, each with the words the picture carries. */
    fun recognizeVehicleLicense(param: OcrRequestParams, listener: OnResultListener<OcrResponseResult>) =
        words(param, listener, VEHICLE_LICENSE_FIELDS)

    private fun words(param: OcrRequestParams, listener: OnResultListener<OcrResponseResult>, fields: List<String>) {
        val error = check(param.imageFile)
        if (error != null) return answer(listener, error)
        val result = JsonObject()
        result.addProperty("log_id", System.nanoTime().toString())
        result.addProperty("words_result_num", fields.size.toString())
        result.addProperty("direction", "0")
        val read = wordsOf(param.imageFile!!)
        val words = JsonObject()
        fields.forEach { field -> words.add(field, JsonObject().apply { addProperty("words", read[field] ?: "") }) }
        result.add("words_result", words)
        answer(listener, OcrResponseResult(result.toString()))
    }

    /** Why the request cannot be served, or null: no token, or the file is not a JPEG or PNG picture. */
    private fun check(file: File?): OCRError? {
        if (accessToken == null) return OCRError(ERROR_NO_TOKEN, "access token not initialised")
        val head = ByteArray(4)
        val read = file?.takeIf { it.isFile }?.inputStream()?.use { it.read(head) } ?: -1
        val jpeg = read >= 2 && head[0] == 0xFF.toByte() && head[1] == 0xD8.toByte()
        val png = read == 4 && head[0] == 0x89.toByte() && String(head, 1, 3, Charsets.US_ASCII) == "PNG"
        return if (jpeg || png) null else OCRError(ERROR_IMAGE, "image format error: ${file?.path}")
    }

    /**
     * The field=value lines of the JPEG's comment segments (COM, marker FF FE), read segment by
     * segment up to the scan (SOS, FF DA); each segment's two-byte length counts itself. A PNG, or a
     * JPEG without comments, carries none.
     */
    private fun wordsOf(file: File): Map<String, String> {
        val data = file.readBytes()
        val words = mutableMapOf<String, String>()
        var at = 2
        while (at + 4 <= data.size && data[at] == 0xFF.toByte() && data[at + 1] != 0xDA.toByte()) {
            val end = at + 2 + ((data[at + 2].toInt() and 0xFF) shl 8 or (data[at + 3].toInt() and 0xFF))
            if (end > data.size) break
            if (data[at + 1] == 0xFE.toByte()) {
                String(data, at + 4, end - at - 4, Charsets.UTF_8).lines().forEach { line ->
                    val field = line.substringBefore('=', "")
                    if (field.isNotBlank()) words[field.trim()] = line.substringAfter('=').trim()
                }
            }
            at = end
        }
        return words
    }

    private fun <T> answer(listener: OnResultListener<T>, result: T) {
        main.post { listener.onResult(result) }
    }

    private fun <T> answer(listener: OnResultListener<T>, error: OCRError) {
        main.post { listener.onError(error) }
    }

    companion object {
        /** The API key or secret key is blank. */
        private const val ERROR_KEYS = 1
        /** No access token is held. */
        private const val ERROR_NO_TOKEN = 110
        /** The file is missing or not a JPEG or PNG picture. */
        private const val ERROR_IMAGE = 216201

        private val DRIVING_LICENSE_FIELDS =
            listOf("姓名", "至", "出生日期", "证号", "住址", "初次领证日期", "国籍", "准驾车型", "性别", "有效期限", "发证单位")
        private val VEHICLE_LICENSE_FIELDS =
            listOf("车辆识别代号", "住址", "发证日期", "发证单位", "品牌型号", "车辆类型", "所有人", "使用性质", "发动机号码", "号牌号码", "注册日期")

        @Volatile
        private var instance: OCR? = null

        @JvmStatic
        fun getInstance(context: Context): OCR =
            instance ?: synchronized(this) { instance ?: OCR(context.applicationContext ?: context).also { instance = it } }
    }
}
