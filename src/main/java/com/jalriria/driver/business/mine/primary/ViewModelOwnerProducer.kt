/*
 * Turns an untyped producer into a store-owner producer, and the cast throws ClassCastException
 * when the produced value is not a ViewModelStoreOwner.
 */
package com.jalriria.driver.business.mine.primary

import androidx.lifecycle.ViewModelStoreOwner

/**
 * View model store producer
 *
 * @property ownerProducer producer
 */
internal class ViewModelOwnerProducer(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
