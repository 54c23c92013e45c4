/*
 * Pairs a wrapped i_2 value with a Throwable. Each of the four interface calls is forwarded
 * unchanged to the wrapped value, so the exception is carried alongside but never changes a lookup
 * or fold.
 */
package flow.internal;

import al.g_2;
import al.h_2;
import al.i_2;

public final class ContextWithException implements i_2 {
    public final i_2 context;
    public final Throwable exception;

    public ContextWithException(i_2 context, Throwable exception) {
        this.context = context;
        this.exception = exception;
    }

    @Override
    public final Object fold(Object initial, kl.p_2 operation) {
        return this.context.fold(initial, operation);
    }

    @Override
    public final g_2 get(h_2 key) {
        return this.context.get(key);
    }

    @Override
    public final i_2 minusKey(h_2 key) {
        return this.context.minusKey(key);
    }

    @Override
    public final i_2 plus(i_2 other) {
        // Returns the wrapped value's own result, so the exception is not carried into the
        // combined value; minusKey behaves the same way.
        return this.context.plus(other);
    }
}
