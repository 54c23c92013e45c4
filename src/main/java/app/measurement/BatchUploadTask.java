/*
 * Runs one step of screen-event handling when executed: it makes the given event current, may
 * record the start time, then reports that event and moves on to the next one. The start time is
 * recorded only when zzpd.zza() returns false or the batch upload flag is disabled, so with both
 * on that step is left out.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzpd;

public final class BatchUploadTask implements Runnable {
    public final AppExecutorProvider service;
    public final long startTime;
    public final boolean forced;
    public final ScreenEvent currentEvent;
    public final long endTime;
    public final ScreenEvent nextEvent;

    public BatchUploadTask(AppExecutorProvider service, ScreenEvent currentEvent, long startTime, long endTime, boolean forced, ScreenEvent nextEvent) {
        this.currentEvent = currentEvent;
        this.startTime = startTime;
        this.endTime = endTime;
        this.forced = forced;
        this.nextEvent = nextEvent;
        this.service = service;
    }

    public final void run() {
        this.service.updateCurrent(this.currentEvent);
        // Short-circuit order matters: the config lookup is reached only when zzpd.zza() returns
        // true.
        if (!zzpd.zza() || !((AppContext) this.service.app).config.isEnabled(null, Flags.batchUploadFlag)) {
            this.service.recordTime(this.startTime, false);
        }
        ScreenEvent event = this.currentEvent;
        // The true argument is fixed here, while forced passes through unchanged from the
        // constructor.
        AppExecutorProvider.report(this.service, this.currentEvent, this.endTime, true, this.forced);
        AppExecutorProvider.transition(this.service, event, this.nextEvent);
    }
}
