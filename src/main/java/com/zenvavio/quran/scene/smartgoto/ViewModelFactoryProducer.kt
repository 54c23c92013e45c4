/*
 * Picks the view model factory for a fragment-scoped view model from a lazily resolved owner.
 */
package com.zenvavio.quran.scene.smartgoto

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        var javaOwner = owner
        // The owner's own default factory is used when it has one. Otherwise the fragment's
        // default factory is used, so an owner without defaults still yields a factory.
        var factoryOwner = javaOwner as? HasDefaultViewModelProviderFactory
        if (factoryOwner != null) {
            var defaultVM = factoryOwner.defaultViewModelProviderFactory
            if (defaultVM != null) {
                return defaultVM
            }
        }
        return fragment.defaultViewModelProviderFactory
    }
}
