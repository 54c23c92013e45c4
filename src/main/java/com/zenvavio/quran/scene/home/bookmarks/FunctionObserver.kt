package com.zenvavio.quran.scene.home.bookmarks

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer backed by a Kotlin function; two such observers are equal when they wrap equal functions.
class FunctionObserver<T>(private val delegate: Function1<T, kotlin.Unit>) : Observer<T>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return delegate
    }

    override fun onChanged(value: T) {
        delegate.invoke(value)
    }

    /**
     * Any observer that also exposes its wrapped function compares equal when the two functions
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && delegate == other.functionDelegate
    }

    /**
     * Uses the same delegate as equals, so equal observers share a hash code.
     */
    override fun hashCode(): Int {
        return delegate.hashCode()
    }
}
