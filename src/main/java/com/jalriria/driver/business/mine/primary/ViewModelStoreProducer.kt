/*
 * Returns the view model store of the lazily resolved owner, so the owner is resolved when this is
 * first invoked, not at construction.
 */
package com.jalriria.driver.business.mine.primary

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

/**
 * View model store producer
 *
 * @property ownerDelegate store owner
 */
internal class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
