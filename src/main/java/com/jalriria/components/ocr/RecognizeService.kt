package com.jalriria.components.ocr

import android.content.Context
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.BankCardParams
import com.baidu.ocr.sdk.model.BankCardResult
import com.baidu.ocr.sdk.model.IDCardParams
import com.baidu.ocr.sdk.model.IDCardResult
import com.baidu.ocr.sdk.model.OcrRequestParams
import com.google.gson.Gson
import com.hjq.toast.Toaster
import com.jalriria.components.ocr.entity.DrivingLicenseBean
import com.jalriria.components.ocr.entity.VehicleLicenseBean
import java.io.File

/**
 * Sends a photo to the Baidu OCR service and hands the recognised fields to the callback, on the
 * main thread. ID and bank cards come back as the SDK's own results; the licences come back as
 * the service's JSON, read into [DrivingLicenseBean] / [VehicleLicenseBean]. A failed request
 * calls no callback and shows the service's message.
 */
object RecognizeService {

    private val gson = Gson()

    /** 身份证正面: name, idNumber, address. */
    fun recIdCard(ctx: Context, file: File, callback: (IDCardResult) -> Unit) =
        recIdCard(ctx, file, IDCardParams.ID_CARD_SIDE_FRONT, callback)

    /** 身份证国徽面: expiryDate. */
    fun recIdCardBack(ctx: Context, file: File, callback: (IDCardResult) -> Unit) =
        recIdCard(ctx, file, IDCardParams.ID_CARD_SIDE_BACK, callback)

    private fun recIdCard(ctx: Context, file: File, side: String, callback: (IDCardResult) -> Unit) {
        val param = IDCardParams()
        param.imageFile = file
        param.idCardSide = side
        OCR.getInstance(ctx).recognizeIDCard(param, listener(callback))
    }

    fun recBankCard(ctx: Context, filePath: String, callback: (BankCardResult) -> Unit) {
        val param = BankCardParams()
        param.imageFile = File(filePath)
        OCR.getInstance(ctx).recognizeBankCard(param, listener(callback))
    }

    /** 驾驶证 */
    fun recDrivingLicense(ctx: Context, filePath: String, callback: (DrivingLicenseBean) -> Unit) {
        OCR.getInstance(ctx).recognizeDrivingLicense(requestOf(filePath), listener {
            callback(gson.fromJson(it.jsonRes, DrivingLicenseBean::class.java))
        })
    }

    /** 行驶证 */
    fun recVehicleLicense(ctx: Context, filePath: String, callback: (VehicleLicenseBean) -> Unit) {
        OCR.getInstance(ctx).recognizeVehicleLicense(requestOf(filePath), listener {
            callback(gson.fromJson(it.jsonRes, VehicleLicenseBean::class.java))
        })
    }

    private fun requestOf(filePath: String) = OcrRequestParams().apply { imageFile = File(filePath) }

    private fun <T> listener(callback: (T) -> Unit) = object : OnResultListener<T> {
        override fun onResult(result: T) = callback(result)

        override fun onError(error: OCRError) {
            Toaster.show("识别失败: ${error.message}")
        }
    }
}
