/*
 * Executor that hands each runnable to one of three targets chosen by kind: 0 goes to an
 * AppExecutorProvider's scheduler, 1 is posted to the Handler in a MultiStateHolder's tertiary
 * field, and any other kind is posted to a zzg built from a Looper.
 */
package app.measurement;

import android.os.Handler;
import android.os.Looper;

import app.support.MultiStateHolder;

import com.google.android.gms.internal.common.zzg;

import java.util.concurrent.Executor;

public final class DispatchExecutor implements Executor {
    public final int kind;
    public final Object target;

    /**
     * target must have the type that kind's branch casts it to, or execute throws
     * ClassCastException.
     */
    public DispatchExecutor(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public DispatchExecutor(Looper looper) {
        // Kind 2 falls through to the default branch.
        kind = 2;
        target = new zzg(looper);
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (kind) {
            case 0:
                ((AppExecutorProvider) target).getScheduler().enqueue(runnable);
                return;
            case 1:
                ((Handler) ((MultiStateHolder) target).tertiary).post(runnable);
                return;
            default:
                ((zzg) target).post(runnable);
                return;
        }
    }
}
