/*
 * Error callback for bill loading: hides the loader if it is shown and posts the code to
 * onErrorData.
 */
package com.jalriria.driver.mine.model

class GetBillsOnError(
    private val isShow: Boolean,
    private val mine: ViewModelMine
) : (Int) -> Unit {
    override fun invoke(code: Int) {
        if (isShow) mine.requestMsg.postValue(false)
        mine.onErrorData.postValue(code)
    }
}
