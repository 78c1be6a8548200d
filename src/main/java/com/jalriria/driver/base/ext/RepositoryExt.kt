/*
 * Runs a suspending request on the IO dispatcher, then checks BaseResult.code back in the caller's
 * context to decide whether to return the result or throw a ResponseThrowable. The three variants
 * differ only in how strict that check is.
 */
package com.jalriria.driver.base.ext

import com.jalriria.driver.base.BaseResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *
 * @param call 在IO线程中执行网络请求并返回结果的挂起函数
 *
 * @return 请求结果，code不为0时抛出ResponseThrowable
 */
suspend fun <T>  processData( call: suspend () -> BaseResult<T>): BaseResult<T> {

    return withContext(Dispatchers.IO) {
        call()
    }.let {baseResult->
        when(baseResult.code){
            // Only code 0 passes. If the code or msg is null, the thrown exception gets -1 and an
            // empty string instead.
            0-> baseResult
            else-> throw ResponseThrowable(baseResult.code?:-1, baseResult.msg?:"")
        }

    }
}

/**
 * code不为0但result不为空时也视为成功
 */
suspend fun <T>  processSpecialData( call: suspend () -> BaseResult<T>): BaseResult<T> {

    return withContext(Dispatchers.IO) {
        call()
    }.let {baseResult->
        when(baseResult.code){
            0-> baseResult
            else-> if (baseResult.result != null){
                baseResult
            } else {
                throw ResponseThrowable(baseResult.code?:-1, baseResult.msg?:"")
            }

        }

    }
}

/**
 * 不校验code，直接返回结果
 */
suspend fun <T>  processSpecialDataUncheck( call: suspend () -> BaseResult<T>): BaseResult<T> {

    return withContext(Dispatchers.IO) {
        call()
    }
}
