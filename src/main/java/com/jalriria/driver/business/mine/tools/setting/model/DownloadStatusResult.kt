/*
 * Holds a download's state in one untyped value: a Failure wraps an error, a Progress holds byte
 * counts and a fraction, and any other value counts as success. The companion factories build each
 * form, and the getters and exceptionOrNull inspect it.
 */
package com.jalriria.driver.business.mine.tools.setting.model

class DownloadStatusResult<T> constructor(
    val value: Any?
) {
    data class Failure(val exception: Throwable)
    data class Progress(val currentLength: Long, val length: Long, val process: Float)

    companion object {
        inline fun <T> success(value: T): DownloadStatusResult<T> =
            DownloadStatusResult(value)

        inline fun <T> failure(exception: Throwable): DownloadStatusResult<T> =
            DownloadStatusResult(createFailure(exception))

        inline fun <T> progress(
            currentLength: Long,
            length: Long,
            process: Float
        ): DownloadStatusResult<T> =
            DownloadStatusResult(createLoading(currentLength, length, process))

    }

    /**
     * A null value is neither Failure nor Progress, so it also reads as success.
     */
    val isSuccess: Boolean inline get() = value !is Failure && value !is Progress
    val isFailure: Boolean inline get() = value is Failure
    val isLoading: Boolean inline get() = value is Progress

    fun exceptionOrNull(): Throwable? {
        return when (value) {
            is Failure -> value.exception
            else -> null
        }
    }
}
