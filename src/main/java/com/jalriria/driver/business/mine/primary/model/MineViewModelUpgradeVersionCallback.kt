/*
 * Callback taking a message and an error code and ignoring both; it posts false to sendRequest
 * only when isHand is true.
 */
package com.jalriria.driver.business.mine.primary.model

private class MineViewModelUpgradeVersionCallback(
    private val model: MineViewModel,
    private val isHand: Boolean,
) : (String, Int) -> Unit {
    override fun invoke(msg: String, errorCode: Int) {
        if (isHand) {
            model.sendRequest.postValue(false)
        }
    }
}
