/*
 * Picks the view model factory for the lazily resolved store owner, and falls back to the
 * fragment's own default factory when that owner offers none.
 */
package com.jalriria.driver.business.mine.primary

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

/**
 * View model factory producer
 *
 * @property fragment 碎片
 * @property ownerDelegate store owner
 */
internal class ViewModelFactoryProducer(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the value here resolves the lazy owner on first use.
        val storeOwner = ownerDelegate.value
        return when (storeOwner) {
            is HasDefaultViewModelProviderFactory -> storeOwner.defaultViewModelProviderFactory
            else -> fragment.defaultViewModelProviderFactory
        }
    }
}
