/*
 * Supplies creation extras for a view model and prefers the result of a given producer.
 */
package com.zenvavio.quran.scene.smartgoto

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // When no producer is given, the lazy owner is resolved and its default extras are used,
        // or Empty if the owner provides no defaults.
        val producer = extrasProducer?.invoke()
        if (producer != null) {
            return producer
        }
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
