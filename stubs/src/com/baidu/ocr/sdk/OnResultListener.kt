// Part of the stand-in for the Baidu OCR SDK; its top comment is in OCR.kt.
package com.baidu.ocr.sdk

import com.baidu.ocr.sdk.exception.OCRError

/** Part of the Baidu OCR stand-in (see OCR.kt): the answer to a request. */
interface OnResultListener<T> {
    fun onResult(result: T)
    fun onError(error: OCRError)
}
