/*
 * Does nothing when invoked; serves as a placeholder wherever a () -> Unit action is expected.
 */
package com.jalriria.driver.mine.model

internal object EmptyMarkMsgReadAction : () -> Unit {
    override fun invoke() = Unit
}
