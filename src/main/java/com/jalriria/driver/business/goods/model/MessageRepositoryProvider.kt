/*
 * Creates a fresh MessageRepository on every invoke, serving as a zero-argument factory.
 */
package com.jalriria.driver.business.goods.model

import com.jalriria.driver.business.message.repository.MessageRepository

internal object MessageRepositoryProvider : Function0<MessageRepository> {
    override fun invoke(): MessageRepository = MessageRepository()
}
