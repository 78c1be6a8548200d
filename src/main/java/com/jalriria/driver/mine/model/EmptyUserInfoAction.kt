/*
 * Invoking it has no effect; it stands in for a no-argument, Unit-returning action.
 */
package com.jalriria.driver.mine.model

internal object EmptyUserInfoAction : () -> Unit {
    override fun invoke() = Unit
}
