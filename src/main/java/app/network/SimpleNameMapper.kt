/*
 * Maps a constraint controller to the simple name of its runtime class, as a one-argument function
 * with a shared INSTANCE.
 */
package app.network

import h6.ConstraintController
import kotlin.jvm.internal.Lambda

class SimpleNameMapper(arity: Int) : Lambda<String>(arity), (ConstraintController) -> String {
    override fun invoke(controller: ConstraintController): String = controller.javaClass.simpleName

    companion object {
        @JvmField
        val INSTANCE: SimpleNameMapper = SimpleNameMapper(1)
    }
}
