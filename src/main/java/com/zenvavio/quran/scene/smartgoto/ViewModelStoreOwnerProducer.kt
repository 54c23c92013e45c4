/*
 * Casts the result of an untyped owner producer; a result that is not a ViewModelStoreOwner throws
 * ClassCastException.
 */
package com.zenvavio.quran.scene.smartgoto

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(
    private val ownerProducer: () -> Any
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner =
        ownerProducer.invoke() as ViewModelStoreOwner
}
