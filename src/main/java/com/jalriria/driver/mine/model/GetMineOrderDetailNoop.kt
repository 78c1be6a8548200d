/*
 * A shared no-argument callback that has no effect when invoked.
 */
package com.jalriria.driver.mine.model

object GetMineOrderDetailNoop : () -> Unit {
    override fun invoke() = Unit
}
