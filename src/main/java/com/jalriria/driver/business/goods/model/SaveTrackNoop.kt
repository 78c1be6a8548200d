/*
 * Suspend block that takes a coroutine scope and does nothing when invoked.
 */
package com.jalriria.driver.business.goods.model

import kotlinx.coroutines.CoroutineScope

/**
 * 闭包封装：空实现（什么都不做）
 */
internal class SaveTrackNoop : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 空实现，不执行任何操作
    }
}
