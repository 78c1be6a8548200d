/*
 * Stateless do-nothing callback that fits any no-argument, Unit-returning action parameter.
 */
package com.jalriria.driver.mine.model

internal object EmptyOrderCountAction : () -> Unit {
    override fun invoke() = Unit
}
