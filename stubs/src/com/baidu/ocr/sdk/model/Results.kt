package com.baidu.ocr.sdk.model

// Part of the Baidu OCR stand-in (see ../OCR.kt): what the app sets in its requests and reads from
// the SDK's answers.

import java.io.File

/** A token of the OCR cloud service. */
class AccessToken(val accessToken: String)

/** One recognised text field; toString() gives its words. */
class Word(val words: String) {
    override fun toString(): String = words
}

/**
 * The fields the app reads from an ID card: name, idNumber, address, gender, birthday (front),
 * expiryDate (back).
 */
class IDCardResult(
    val name: Word?,
    val idNumber: Word?,
    val address: Word?,
    val expiryDate: Word?,
    val gender: Word? = null,
    val birthday: Word? = null,
)

class BankCardResult(val bankCardNumber: String?)

/** The answer of the general recognitions (licences): the service's JSON text. */
class OcrResponseResult(val jsonRes: String)

/** An ID card picture and which side of the card it shows. */
class IDCardParams {
    var imageFile: File? = null
    var idCardSide: String? = null

    companion object {
        const val ID_CARD_SIDE_FRONT = "front"
        const val ID_CARD_SIDE_BACK = "back"
    }
}

/** A bank card picture. */
class BankCardParams {
    var imageFile: File? = null
}

/** The picture of a general recognition (licences). */
class OcrRequestParams {
    var imageFile: File? = null
}
