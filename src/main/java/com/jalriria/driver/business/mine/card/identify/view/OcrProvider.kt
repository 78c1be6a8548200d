/*
 * Makes sure the Baidu OCR SDK holds an access token before routing to "/identify_edit".
 * checkAccessToken navigates at once when the SDK already has a non-empty token. Otherwise it
 * requests a token with the key pair and navigates only if that succeeds. Callers learn the
 * loading state through showDialog: 0 when the request starts and 1 when it ends, on success or
 * failure. INSTANCE is the single shared instance.
 */
package com.jalriria.driver.business.mine.card.identify.view

import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.AccessToken
import com.hjq.toast.Toaster
import com.therouter.TheRouter
import com.jalriria.driver.base.BaseApplication

class OcrProvider private constructor() {

    companion object {
        val INSTANCE = OcrProvider()
    }

    fun checkAccessToken(showDialog: (Int) -> Unit) {
        val accessToken = OCR.getInstance(BaseApplication.instance).accessToken
        if (accessToken != null && !accessToken?.accessToken.isNullOrEmpty()) {
            TheRouter.build("/identify_edit").navigation()
        } else {
            initAccessToken({ result: Boolean ->
                if (result) {
                    TheRouter.build("/identify_edit").navigation()
                }
            }, { int: Int -> showDialog(int) })
        }
    }

    /**
     * On failure the user sees a toast with the SDK error code, and result(false) keeps the
     * current screen without navigating.
     */
    private fun initAccessToken(result: (Boolean) -> Unit, showDialog: (Int) -> Unit) {
        showDialog(0)
        val context = BaseApplication.instance
        OCR.getInstance(context).initAccessTokenWithAkSk(object :
            OnResultListener<AccessToken> {
            override fun onResult(accessToken: AccessToken) {
                showDialog(1)
                result(true)
            }

            override fun onError(error: OCRError) {
                showDialog(1)
                Toaster.show("初始化OCR服务失败，errorCode = ${error.errorCode}")
                result(false)
            }
        }, context, "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY")
    }

}
