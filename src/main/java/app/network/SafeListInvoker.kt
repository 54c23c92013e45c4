/*
 * Wraps delegate as a zero-argument function: kind 0 runs it and returns Unit, discarding its
 * result, and any other kind returns its result as a list, turning SSLPeerUnverifiedException into
 * an empty list.
 */
package app.network

import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.jvm.internal.Lambda

class SafeListInvoker(
    @JvmField val kind : Int,
    delegate : () -> Any?,
) : Lambda<Any>(0), () -> Any {

    @JvmField
    val delegate : Lambda<*> = delegate as Lambda<*>

    override fun invoke(): Any = when(kind) {
        0 -> {
            (delegate as () -> Any?).invoke()
            Unit
        }
        else -> {
            // A non-list result fails the cast with ClassCastException, which is not caught here.
            try {
                (delegate as () -> Any?).invoke() as List<*>
            } catch (unused: SSLPeerUnverifiedException) {
                // An unverified peer yields no certificates.
                emptyList<Any>()
            }
        }
    }
}
