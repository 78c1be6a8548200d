package com.baidu.ocr.sdk.exception

/** Part of the Baidu OCR stand-in (see ../OCR.kt): why a request failed; see OCR.kt for the codes. */
class OCRError(val errorCode: Int, message: String) : Exception(message)
