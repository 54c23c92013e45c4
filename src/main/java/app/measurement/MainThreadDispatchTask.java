/*
 * Defers work by handing a wrapper around itself to the tracker's scheduler each time it runs.
 */
package app.measurement;

import app.common.DelegatingRunnable;
import app.support.AddedLocationDao;

public final class MainThreadDispatchTask implements Runnable {
    public final AddedLocationDao owner;
    public final long firstTime;
    public final long secondTime;

    public MainThreadDispatchTask(AddedLocationDao owner, long firstTime, long secondTime) {
        this.owner = owner;
        this.firstTime = firstTime;
        this.secondTime = secondTime;
    }

    public final void run() {
        Scheduler scheduler = ((MeasurementTracker) this.owner.tracker).zzl();
        // Kind 2 picks the DelegatingRunnable behaviour, and its target must be set before the
        // post below.
        DelegatingRunnable runnable = new DelegatingRunnable(2);
        runnable.target = this;
        scheduler.post(runnable);
    }
}
