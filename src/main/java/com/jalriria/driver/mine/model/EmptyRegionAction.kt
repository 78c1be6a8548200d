/*
 * Returns Unit and has no side effect; acts as a default no-argument action.
 */
package com.jalriria.driver.mine.model

internal object EmptyRegionAction : () -> Unit {
    override fun invoke() = Unit
}
