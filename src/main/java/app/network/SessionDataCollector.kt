package app.network

import dramerex.FailureHandler
import dramerex.FailureHandlerTask
import android.util.Log
import kotlin.coroutines.CoroutineContext
import p1.MutablePreferences
import coroutines.withContext
import yl.FlowCollector

/**
 * Flow step shared by several flows: kind 0 reduces constraint states to one, kind 1 runs a
 * failure handler in the given context, and any other kind recovers from unreadable session data.
 */
class SessionDataCollector private constructor(
    private val kind: Int,
    private val context: CoroutineContext?,
    private val handler: FailureHandler?,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    /**
     * Kinds built this way carry no context or handler.
     */
    constructor(kind: Int) : this(kind, null, null)

    constructor(context: CoroutineContext, handler: FailureHandler) : this(1, context, handler)

    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val states = value as Array<ConstraintsState>
                // The first unmet state wins; otherwise all constraints are met.
                collector.emit(states.firstOrNull { it != ConstraintsMet } ?: ConstraintsMet)
            }
            1 -> {
                // Kind 1 needs both a context and a handler. Building it through the
                // single-argument constructor leaves them null, and these casts throw.
                withContext(context as CoroutineContext, FailureHandlerTask(handler as FailureHandler, null, 1))
            }
            else -> {
                Log.e("FirebaseSessionsRepo", "Error reading stored session data.", value as Throwable)
                // A read error emits a fresh preferences value instead of rethrowing, so the flow
                // keeps going.
                collector.emit(MutablePreferences(true))
            }
        }
    }
}
