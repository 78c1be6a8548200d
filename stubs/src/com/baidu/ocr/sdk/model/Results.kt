package com.baidu.ocr.sdk.model

// Part of the Baidu OCR stand-in (see ../OCR.kt): what the app reads from the SDK's answers.

/** A token of the OCR cloud service. */
class AccessToken(val accessToken: String)

/** One recognised text field; toString() gives its words. */
class Word(val words: String) {
    override fun toString(): String = words
}

/** The fields the app reads from an ID card: name, idNumber, address (front), expiryDate (back). */
class IDCardResult(
    val name: Word?,
    val idNumber: Word?,
    val address: Word?,
    val expiryDate: Word?,
)

class BankCardResult(val bankCardNumber: String?)
