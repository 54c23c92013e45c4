/*
 * On callback b, disposes the f of each entry in handles, in array order, through disposeAll.
 */
package coroutines

import kotlin.jvm.internal.Intrinsics
import coroutines.c_2
import coroutines.j_2

class DisposeHandlersOnCancel(@JvmField val handles: Array<c_2>) : j_2 {
    fun disposeAll() {
        for (handle in handles) {
            val disposable = handle.f
            if (disposable == null) {
                // A null f throws here, so the remaining handles are left undisposed.
                Intrinsics.throwUninitializedPropertyAccessException("handle")
                throw NullPointerException()
            }
            disposable.dispose()
        }
    }

    override fun b(cause: Throwable?) {
        disposeAll()
    }

    override fun toString(): String = "DisposeHandlersOnCancel[$handles]"
}
