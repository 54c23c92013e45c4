/*
 * Picks one of several small jobs by the kind given at construction. Kind 0 calls zzir.zzc(),
 * kinds 1 and 2 do nothing, and kind 3 throws a NullPointerException. Kind 4 sweeps the registered
 * executors. Any other kind loads the emoji registry inside a trace section.
 */
package app.measurement;

import android.os.Trace;

import app.emoji.EmojiRegistry;
import app.executors.ExecutorRegistry;
import app.tracing.TraceHelper;

import com.google.android.gms.internal.measurement.zzir;

import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class MultiTaskRunnable implements Runnable {
    public final int kind;

    public MultiTaskRunnable(int kind) {
        this.kind = kind;
    }

    public final String toString() {
        if (this.kind != 1) {
            return super.toString();
        }
        // Kind 1 gets a fixed name, while every other kind keeps Object's default.
        return "EmptyRunnable";
    }

    public final void run() {
        int i = this.kind;
        if (i == 0) {
            zzir.zzc();
        } else if (i == 1 || i == 2) {
            // nothing to run
        } else {
            if (i != 3) {
                if (i != 4) {
                    try {
                        // reading the field loads the trace helper
                        Method method = TraceHelper.traceMethod;
                        // The section is closed on both paths: in the catch before the throwable
                        // is rethrown, and after a normal load.
                        Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                        // Load is skipped when no registry instance exists yet.
                        if (EmojiRegistry.instance != null) {
                            EmojiRegistry.get().load();
                        }
                    } catch (Throwable th) {
                        Method method = TraceHelper.traceMethod;
                        Trace.endSection();
                        throw th;
                    }
                    Trace.endSection();
                    return;
                } else {
                    Set<ScheduledThreadPoolExecutor> keySet = ((AbstractMap) ExecutorRegistry.executors).keySet();
                    // Iterates a copy of the keys, so removing entries from the registry inside
                    // the loop does not disturb the iteration.
                    ArrayList arrayList = new ArrayList(keySet);
                    int size = arrayList.size();
                    int i2 = 0;
                    while (i2 < size) {
                        Object obj = arrayList.get(i2);
                        i2++;
                        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor) obj;
                        // Shut-down executors are dropped from the registry, and live ones are
                        // purged of cancelled queued tasks.
                        if (scheduledThreadPoolExecutor.isShutdown()) {
                            ExecutorRegistry.executors.remove(scheduledThreadPoolExecutor);
                        } else {
                            scheduledThreadPoolExecutor.purge();
                        }
                    }
                    return;
                }
            }
            // Throwing null raises a NullPointerException.
            throw null;
        }
    }

    private final void noOp() {
    }

    private final void idle() {
    }
}
