/*
 * Ends a message load: clears the loading flag if shown, then signals completion.
 */
package com.jalriria.driver.mine.model

internal suspend fun ViewModelMine.finishMsgList(isShow: Boolean) {
    if (isShow) {
        requestMsg.postValue(false)
    }
    completedLoadLiveData.postValue(true)
}
