/*
 * Holds resumption state for SafeCollector.emit. invokeSuspend stores the resumed value, flags
 * label, and re-enters emit with this object as the continuation.
 */
package flow.internal;

import al.d_2;

public final class EmitContinuation extends cl.c_2 {
    public final SafeCollector flow;
    public int label;
    public Object result;

    public EmitContinuation(SafeCollector safeCollector, d_2 continuation) {
        super(continuation);
        this.flow = safeCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in the sign bit keeps the lower bits, e.g. label 1 becomes Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
