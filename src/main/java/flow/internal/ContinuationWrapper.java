/*
 * Wraps a delegate d_2 but reports a separately supplied i_2 as its context. resumeWith forwards
 * straight to the delegate, and getCallerFrame exposes the delegate only when it also implements
 * cl.d_2, otherwise null.
 */
package flow.internal;

import al.i_2;

public final class ContinuationWrapper implements al.d_2, cl.d_2 {
    public final al.d_2 delegate;
    public final i_2 context;

    public ContinuationWrapper(al.d_2 delegate, i_2 context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public final cl.d_2 getCallerFrame() {
        al.d_2 delegate = this.delegate;
        if (delegate instanceof cl.d_2) {
            return (cl.d_2) delegate;
        }
        return null;
    }

    @Override
    public final i_2 getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object obj) {
        this.delegate.resumeWith(obj);
    }
}
