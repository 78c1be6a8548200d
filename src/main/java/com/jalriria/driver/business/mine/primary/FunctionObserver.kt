/*
 * Adapts a receiver lambda into a LiveData Observer, with equality and hashing based on the
 * wrapped lambda, so a new wrapper of the same lambda matches an already registered one.
 */
package com.jalriria.driver.business.mine.primary

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

/**
 * Function observer
 *
 * @param function 函数
 */
internal class FunctionObserver(private val function: Any?.() -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(any: Any?) = function(any)

    override fun getFunctionDelegate() = function

    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode() = getFunctionDelegate().hashCode()
}
