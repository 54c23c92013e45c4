/*
 * Adapts an xl.u_2 to yl.j_2. emit hands the value and continuation to the delegate's d method,
 * passing COROUTINE_SUSPENDED straight through.
 */
package flow.internal;

import al.d_2;

import xl.u_2;
import xl.x_2;

public final class FlowCollectorAdapter implements yl.j_2 {
    public final x_2 delegate;

    public FlowCollectorAdapter(u_2 channel) {
        this.delegate = channel;
    }

    @Override
    public final Object emit(Object obj, d_2 continuation) {
        Object result = this.delegate.d(continuation, obj);
        if (result == bl.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        // Any result other than COROUTINE_SUSPENDED is replaced by wk.p_2.a, discarding the
        // delegate's value.
        return wk.p_2.a;
    }
}
