/*
 * Acts as the identity context: lookups find nothing, fold returns the initial value, plus returns
 * its argument and key removal returns itself.
 */
package app.context

import app.functions.FoldFunction
import java.io.Serializable

/**
 * An empty coroutine context.
 */
object EmptyContext : CoroutineContext, Serializable {
    override fun get(key: ContextKey): ContextElement? = null

    override fun fold(initial: Any?, operation: FoldFunction): Any? = initial

    override fun plus(context: CoroutineContext): CoroutineContext = context

    override fun minusKey(key: ContextKey): CoroutineContext = this

    /**
     * Deserialization resolves to the single instance, so checks like === EmptyContext still hold
     * afterwards.
     */
    private fun readResolve(): Any = EmptyContext

    override fun hashCode(): Int = 0

    override fun toString(): String = "EmptyCoroutineContext"
}
