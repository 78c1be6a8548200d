/*
 * Runs view-model work in coroutines and sends every failure through one error path. launch runs a
 * block on viewModelScope and converts caught exceptions with ExceptionHandle. handleError then
 * logs and toasts the message, and also broadcasts a token-loss event when the error code matches
 * an integer resource read at construction. A separate Main-dispatched scope reports its uncaught
 * failures the same way and is cancelled in onCleared.
 */
package com.jalriria.components.base.view

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jalriria.components.base.http.ext.Error
import com.jalriria.components.base.http.ext.ExceptionHandle
import com.jalriria.components.base.http.ext.ResponseThrowable
import com.jalriria.components.base.logger.L
import com.jalriria.components.base.utils.AppUtils
import com.jalriria.components.toast.ToastUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * ViewModel基类
 */
open class BaseViewModel : ViewModel() {

    /**
     * Stays -1 when the integer resource is missing, which turns off the token-loss broadcast in
     * handleError.
     */
    private var ztwTokenLoseCode = -1
    private val exceptionHandler: CoroutineExceptionHandler

    /**
     * Uncaught failures in this scope always ask for a toast; only the cancel code suppresses it.
     */
    protected val scope: CoroutineScope = CoroutineScope(
        Dispatchers.Main + Job() + CoroutineExceptionHandler { context, throwable ->
            val ex = ExceptionHandle.handleException(throwable)
            handleError(ex, true)
        })

    init {
        ztwTokenLoseCode = AppUtils.getContext().readTokenLoseCode()
        // The empty handler only keeps exceptions that escape the try in launch, such as one
        // thrown by onComplete, away from the thread's default handler.
        exceptionHandler = CoroutineExceptionHandler { context, throwable -> }
    }

    /**
     * 发起网络请求
     * @param block  操作耗时事件 ，例如 网络请求
     * @param onError 失败回调
     * @param isShowToast 是否显示toast
     * @param onFailure 失败回调
     * @param onComplete 完成回调 无论成功失败都会调用
     */
    fun launch(
        block: suspend CoroutineScope.() -> Unit,
        isShowToast: Boolean = true,
        onComplete: suspend CoroutineScope.() -> Unit = {},
        onError: () -> Unit = {},
        onFailure: (Int) -> Unit = {},
    ) {
        viewModelScope.launch(exceptionHandler) {
            try {
                block()
            } catch (e: Exception) {
                val throwable: ResponseThrowable = ExceptionHandle.handleException(e)
                handleError(throwable, isShowToast)
                onError()
                onFailure(throwable.code)
            } finally {
                // On failure this runs after onError and onFailure; on success it runs right after
                // block.
                onComplete()
            }
        }
    }

    private fun handleError(throwable: ResponseThrowable, showToast: Boolean) {
        //如果是用户手动取消的请求，就不算做错误，不走统一处理方法
        if (showToast && throwable.code != Error.CANCEL_ERROR.code) {
            L.e(
                "handleError",
                "${throwable.code} ===> ${throwable.msg} error : ${throwable.exception?.message}"
            )
            ToastUtils.show(throwable.msg)
        }
        // This check ignores showToast: with a resource value of 401, a 401 error posts its
        // message even when isShowToast is false.
        if (ztwTokenLoseCode != -1 && throwable.code == ztwTokenLoseCode) {
            LiveEventBus.get("token_lose", String::class.java)
                .post(throwable.msg)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // This scope has its own Job, so it must be cancelled here, unlike viewModelScope.
        scope.cancel()
    }

    private fun Context?.readTokenLoseCode(): Int {
        this ?: return -1
        val resId = this.getTokenLoseCodeResId()
        // getIdentifier returns 0 when the package has no integer resource by that name.
        if (resId == 0) return -1
        return this.resources.getInteger(resId)
    }

    private fun Context?.getTokenLoseCodeResId(): Int {
        return this?.resources?.getIdentifier(
            "ZTW_TOKEN_LOSE_CODE",
            "integer",
            this.packageName
        ) ?: 0
    }
}
