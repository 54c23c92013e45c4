/*
 * Singleton yl.j_2 whose emit ignores the value and continuation and returns wk.p_2.a at once
 * without suspending.
 */
package flow.internal;

import al.d_2;

public final class NoOpFlowCollector implements yl.j_2 {
    public static final NoOpFlowCollector INSTANCE = new NoOpFlowCollector();

    @Override
    public final Object emit(Object obj, d_2 continuation) {
        return wk.p_2.a;
    }
}
