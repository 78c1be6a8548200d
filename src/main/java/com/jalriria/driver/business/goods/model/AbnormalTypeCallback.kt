/*
 * Acts as a (String, Int) callback that ignores both arguments and, when isShow is true, posts
 * false to sendRequest.
 */
package com.jalriria.driver.business.goods.model

internal class AbnormalTypeCallback(
    private val isShow: Boolean,
    private val viewModel: GoodsViewModel
) : (String, Int) -> Unit {
    override fun invoke(key: String, value: Int) {
        // Hides the loading indicator
        if (isShow) viewModel.sendRequest.postValue(false)
    }

}
