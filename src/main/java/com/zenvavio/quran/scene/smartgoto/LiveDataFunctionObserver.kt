/*
 * Wraps a function as a LiveData observer whose equality and hash follow that function, so two
 * wrappers around one function compare equal.
 */
package com.zenvavio.quran.scene.smartgoto

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataFunctionObserver<T : Any?>(
    val function: (T?) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(data: T) {
        this.function.invoke(data)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Only other function-backed observers can match; anything else, including null, is
        // unequal.
        if (other is Observer<*> && other is FunctionAdapter) {
            val function2 = other.getFunctionDelegate()
            return this.function == function2
        }
        return false
    }

    override fun hashCode(): Int {
        return this.function.hashCode()
    }
}
