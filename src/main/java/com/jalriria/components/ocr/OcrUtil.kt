/*
 * Holds the request codes, Intent extra keys and content-type strings shared by the recognition
 * screens, plus one launcher. ocrStart packs an output file path and a content type into an Intent
 * for CameraActivity and starts it for a result, so the caller later receives the chosen request
 * code back in its onActivityResult. The extra key names here must match the ones the camera
 * screen reads.
 */
package com.jalriria.components.ocr

import android.app.Activity
import android.content.Intent
import com.jalriria.components.ocr.camera.CameraActivity

// requestCode
const val REQUEST_CODE_CAMERA = 102

// extras key
const val KEY_OUTPUT_FILE_PATH = "outputFilePath"
/**
 * The value stored under this key is meant to be one of the CONTENT_TYPE_* strings below.
 */
const val KEY_CONTENT_TYPE = "contentType"

// contentType
const val CONTENT_TYPE_GENERAL = "general" // 任意字符识别
const val CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront" // 身份证识别（正面）
const val CONTENT_TYPE_ID_CARD_BACK = "IDCardBack" // 身份证识别（反面）
const val CONTENT_TYPE_BANK_CARD = "bankCard" // 银行卡识别
const val CONTENT_TYPE_PASSPORT = "passport" // 护照识别

const val KEY_NATIVE_TOKEN = "nativeToken"
const val KEY_NATIVE_ENABLE = "nativeEnable"
const val KEY_NATIVE_MANUAL = "nativeEnableManual"
/**
 * Every request code in this file has a distinct value, from 100 up to 135, so one
 * onActivityResult can tell which recognition finished by comparing the code.
 */
const val REQUEST_CODE_PICK_IMAGE = 100
const val REQUEST_CODE_GENERAL_BASIC = 106
const val REQUEST_CODE_ACCURATE_BASIC = 107
const val REQUEST_CODE_GENERAL = 105
const val REQUEST_CODE_ACCURATE = 108
const val REQUEST_CODE_GENERAL_ENHANCED = 109
const val REQUEST_CODE_GENERAL_WEBIMAGE = 110
const val REQUEST_CODE_BANKCARD = 111

// 行驶证识别完成
const val REQUEST_CODE_VEHICLE_LICENSE = 120

// 驾驶证识别完成
const val REQUEST_CODE_DRIVING_LICENSE = 121

// 车牌识别完成
const val REQUEST_CODE_LICENSE_PLATE = 122

// 营业执照识别完成
const val REQUEST_CODE_BUSINESS_LICENSE = 123

// 通用票据识别完成
const val REQUEST_CODE_RECEIPT = 124

// 护照识别完成
const val REQUEST_CODE_PASSPORT = 125

// 数字识别完成
const val REQUEST_CODE_NUMBERS = 126

// 二维码
const val REQUEST_CODE_QRCODE = 127

// 名片识别完成
const val REQUEST_CODE_BUSINESSCARD = 128

// 手写文字识别完成
const val REQUEST_CODE_HANDWRITING = 129

// 彩票识别完成
const val REQUEST_CODE_LOTTERY = 130

// 增值票据识别完成
const val REQUEST_CODE_VATINVOICE = 131

const val REQUEST_CODE_CUSTOM = 132
const val REQUEST_CODE_TAXIRECEIPT = 133

// 车架号识别完成
const val REQUEST_CODE_VINCODE = 134

// 火车票识别完成
const val REQUEST_CODE_TRAINTICKET = 135

/**
 * Builds the Intent and starts the camera screen; this function writes no file itself and only
 * passes path along as a string extra.
 */
fun ocrStart(context: Activity, path: String, contentType: String, requestCode: Int) {
    val intent = Intent(context, CameraActivity::class.java).apply {
        putExtra(KEY_OUTPUT_FILE_PATH, path)
        putExtra(KEY_CONTENT_TYPE, contentType)
    }
    // Android returns a result only for a non-negative requestCode, and every code defined above
    // is positive.
    context.startActivityForResult(intent, requestCode)
}
