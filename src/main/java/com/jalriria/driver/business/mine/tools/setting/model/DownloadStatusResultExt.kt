/*
 * Java callers see these helpers on DownloadStatusResultKt; they build Failure and Progress values
 * and fold a result into a single return value.
 */
@file:JvmName("DownloadStatusResultKt")

package com.jalriria.driver.business.mine.tools.setting.model

import com.jalriria.driver.business.mine.tools.setting.model.DownloadStatusResult.Failure
import com.jalriria.driver.business.mine.tools.setting.model.DownloadStatusResult.Progress

fun createFailure(exception: Throwable) = Failure(exception)
fun createLoading(currentLength: Long, length: Long, process: Float) = Progress(currentLength, length, process)

inline fun <R, T> DownloadStatusResult<out T>.fold(
    onSuccess: (value: T) -> R,
    onLoading: (value: Progress) -> R,
    onFailure: (exception: Throwable) -> R
): R {
    return when {
        // isFailure means value is a Failure, so exceptionOrNull returns its exception here.
        isFailure -> onFailure(exceptionOrNull()!!)
        isLoading -> {
            // This cast smart-casts the val value to Progress, so onLoading can take it directly.
            this.value as Progress
            onLoading(this.value)
        }
        else -> onSuccess(this.value as T)
    }
}
