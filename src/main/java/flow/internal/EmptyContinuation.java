/*
 * Shared singleton d_2 whose context is always al.j_2.a and whose resumeWith discards any result.
 */
package flow.internal;

import al.d_2;
import al.i_2;

public final class EmptyContinuation implements d_2 {
    public static final EmptyContinuation instance = new EmptyContinuation();

    @Override
    public final i_2 getContext() {
        return al.j_2.a;
    }

    @Override
    public final void resumeWith(Object result) {
    }
}
