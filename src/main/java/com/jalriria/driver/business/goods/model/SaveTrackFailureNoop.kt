/*
 * Error callback that ignores both the message and the code.
 */
package com.jalriria.driver.business.goods.model

/**
 * 错误回调：忽略错误信息和错误码
 */
internal object SaveTrackFailureNoop : (String, Int) -> Unit {
    override fun invoke(msg: String, code: Int) {
    }
}
