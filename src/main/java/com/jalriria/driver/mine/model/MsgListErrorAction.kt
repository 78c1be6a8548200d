/*
 * Error callback taking a code: it clears the loading flag when isShow was true at construction,
 * then forwards the code.
 */
package com.jalriria.driver.mine.model

internal class MsgListErrorAction(
    private val isShow: Boolean,
    private val viewModel: ViewModelMine,
) : (Int) -> Unit {
    override fun invoke(code: Int) {
        if (isShow) {
            viewModel.requestMsg.postValue(false)
        }
        viewModel.onNetErrorLiveData.postValue(code)
    }
}
