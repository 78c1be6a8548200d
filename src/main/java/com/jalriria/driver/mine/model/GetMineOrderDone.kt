/*
 * Ends an order load by hiding the loader if it is shown, then signalling completion.
 */
package com.jalriria.driver.mine.model

suspend fun ViewModelMine.getMineOrderDone(isShow: Boolean) {
    if (isShow) requestMsg.postValue(false)
    completedLoadLiveData.postValue(true)
}
