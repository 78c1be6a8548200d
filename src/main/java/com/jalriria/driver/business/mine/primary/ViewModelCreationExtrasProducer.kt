/*
 * Supplies the creation extras for a lazily created view model: a caller-given producer wins, then
 * the store owner's default extras, and otherwise an empty set.
 */
package com.jalriria.driver.business.mine.primary

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

/**
 * View model creation extras producer
 *
 * @property extrasProducer extras creation
 * @property ownerDelegate store owner
 */
internal class ViewModelCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val extrasCreation = extrasProducer?.invoke()
        // A non-null result from the supplied producer is returned without touching the lazy
        // owner, so the owner is not resolved in that case.
        if (extrasCreation != null) return extrasCreation
        val storeOwner = ownerDelegate.value
        return when (storeOwner) {
            is HasDefaultViewModelProviderFactory -> storeOwner.defaultViewModelCreationExtras
            else -> CreationExtras.Empty
        }
    }
}
