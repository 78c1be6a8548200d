package com.jalriria.driver.login.repository

internal class SaveLoginResultCompletion(
    private val onComplete: () -> Unit
) : (Throwable?) -> Unit {
    /**
     * cause is ignored, so onComplete runs alike for a null or non-null cause.
     */
    override fun invoke(cause: Throwable?) {
        onComplete()
    }
}
