/*
 * Returns a new, empty mutable list of mutable maps on every invoke.
 */
package com.jalriria.driver.business.goods.model

internal object LocationListProvider : Function0<MutableList<MutableMap<String, Any>>> {
    override fun invoke(): MutableList<MutableMap<String, Any>> = mutableListOf()
}
