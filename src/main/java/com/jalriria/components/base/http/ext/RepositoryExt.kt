/*
 * Runs a suspend call on Dispatchers.IO and turns selected BaseResult codes into thrown
 * ResponseThrowable errors, handing every other result back unchanged. The codes and messages are
 * file-private constants, so callers see only the thrown code and msg.
 */
@file:JvmName("RepositoryExtKt")

package com.jalriria.components.base.http.ext

import com.jalriria.components.base.view.BaseResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val serviceErrorMsg = "服务验证失败"
private const val tokenErrorMsg = "接口服务调用异常"
private const val requestErrorMsg = "请求地址错误"
/**
 * Either code in this list is reported as 104, so callers cannot tell 104 from 105.
 */
private val tokenLoseCode = listOf(104,105)
private const val tokenLoseMsg = "登录状态失效,请重新登录"
private const val authErrorMsg = "暂无操作权限,请联系管理员"
private const val paramsErrorMsg = "参数错误"
private const val interfaceErrorMsg = "接口不存在"
private const val accountErrorMsg = "登录失败:10001"

private const val serviceErrorCode = 101
private const val tokenErrorCode = 102
private const val requestErrorCode = 103
private const val authErrorCode = 106
private const val paramsErrorCode = 107
private const val interfaceErrorCode = 108
private const val accountErrorCode = 10044


/**
 * 在IO线程执行请求并校验返回码，错误码抛出ResponseThrowable
 * code:101服务验证失败
 * code:102接口服务调用异常
 * code:103请求地址错误
 * code:104、105登录状态失效
 * code:106权限不足
 * code:107参数错误
 * code:108接口不存在
 * code:10044登录失败
 * */
suspend fun <T> processData(call: suspend () -> BaseResult<T>): BaseResult<T> {
    // Only the call itself runs on IO; the code checks below run back in the caller's context.
    val result = withContext(Dispatchers.IO) {
        call()
    }
    // Any code not listed, including success codes, returns the result as is. Only 10044 passes
    // the server's own msg through instead of a fixed message.
    return when {
        result.code == serviceErrorCode -> throw ResponseThrowable(serviceErrorCode, serviceErrorMsg)
        result.code == tokenErrorCode -> throw ResponseThrowable(tokenErrorCode, tokenErrorMsg)
        result.code == requestErrorCode -> throw ResponseThrowable(requestErrorCode, requestErrorMsg)
        result.code in tokenLoseCode -> throw ResponseThrowable(104, tokenLoseMsg)
        result.code == authErrorCode -> throw ResponseThrowable(authErrorCode, authErrorMsg)
        result.code == paramsErrorCode -> throw ResponseThrowable(paramsErrorCode, paramsErrorMsg)
        result.code == interfaceErrorCode -> throw ResponseThrowable(interfaceErrorCode, interfaceErrorMsg)

        // 登录错误提示
        result.code == accountErrorCode -> throw ResponseThrowable(accountErrorCode, result.msg)
        else -> result
    }
}
