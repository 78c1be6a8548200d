/*
 * Network-error callback for order loading: hides the loader when isShow is set, then posts the
 * code to onNetErrorLiveData.
 */
package com.jalriria.driver.mine.model

class GetMineOrderOnNetError(
    private val isShow: Boolean,
    private val mine: ViewModelMine
) : (Int) -> Unit {
    override fun invoke(code: Int) {
        if (isShow) mine.requestMsg.postValue(false)
        mine.onNetErrorLiveData.postValue(code)
    }
}
