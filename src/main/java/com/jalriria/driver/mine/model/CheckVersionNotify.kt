/*
 * A no-argument callback that clears requestMsg when it was built with type 1.
 */
package com.jalriria.driver.mine.model

class CheckVersionNotify(
    private val type: Int,
    private val mine: ViewModelMine
) : () -> Unit {
    override fun invoke() {
        if (type == 1) mine.requestMsg.postValue(false)
    }
}
