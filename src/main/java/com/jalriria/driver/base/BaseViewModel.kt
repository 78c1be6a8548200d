/*
 * Base ViewModel that runs coroutine work and turns its failures into a log line, a toast and a
 * token-invalid broadcast. launch runs the block in viewModelScope and catches any Exception.
 * ExceptionHandle maps it to a code and message, which go to handleError and then to onFailure.
 * onComplete runs last in every case. Subclasses get a second scope whose uncaught errors reach
 * handleError with the toast on; that scope is cancelled in onCleared.
 */
package com.jalriria.driver.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hjq.toast.Toaster
import com.jeremyliao.liveeventbus.LiveEventBus
import com.orhanobut.logger.Logger
import com.jalriria.driver.base.ext.ExceptionHandle
import com.jalriria.driver.base.ext.ResponseThrowable
import com.jalriria.driver.base.provider.ApiProvider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * @describe ViewModel基类
 */
open class BaseViewModel : ViewModel() {

    /**
     * Read from ApiProvider on first use, which happens only when an error code is neither 105 nor
     * 10004.
     */
    private val tokenInvalidCode by lazy {
        ApiProvider.INSTANCE.invalidCode
    }

    /**
     * Throwables that are not an Exception get past the catch in launch and reach this handler,
     * which does nothing with them.
     */
    private val exceptionHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { context, error ->
        }

    protected val scope: CoroutineScope =
        CoroutineScope(Dispatchers.Main + Job() + CoroutineExceptionHandler { _, throwable ->
            handleError(ExceptionHandle.handleException(throwable), true)
        })

    fun launch(
        block: suspend CoroutineScope.() -> Unit,
        isShowToast: Boolean = true,
        onComplete: suspend CoroutineScope.() -> Unit = {},
        onFailure: (msg: String, code: Int) -> Unit = { msg, code -> }
    ) {
        viewModelScope.launch(
            exceptionHandler
        ) {
            try {
                block()
            } catch (ex: Exception) {
                val result = ExceptionHandle.handleException(ex)
                handleError(result, isShowToast)
                onFailure(result.msg, result.code)
            } finally {
                //将协程的最后的状态转换交给 onComplete()函数 调用处
                onComplete()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        scope.cancel()
    }

    private fun handleError(
        exception: ResponseThrowable,
        showToast: Boolean
    ) {
        if (showToast) {
            Logger.e("异常处理 ：" + exception.code + " ===> " + exception.msg + " error : " + exception.exception?.message)
            Toaster.show(exception.msg)
        }

        // token失效时发送通知
        if (exception.code == 105 || exception.code == 10004 || exception.code == tokenInvalidCode) {
            LiveEventBus.get("token_invalid", String::class.java).post(exception.msg)
        }
    }
}
