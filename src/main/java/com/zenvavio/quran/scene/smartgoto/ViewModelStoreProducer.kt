/*
 * Gives the view model store of a lazily resolved owner, and the owner is resolved on the first
 * call.
 */
package com.zenvavio.quran.scene.smartgoto

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
