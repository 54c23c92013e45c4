/*
 * Tracks timing for a measurement component and holds its main-thread handler. The constructor
 * links a new SessionTimer and an AddedLocationDao back to this tracker. Neither object needs any
 * later setup call.
 */
package app.measurement;

import android.os.Looper;
import android.os.SystemClock;

import app.support.AddedLocationDao;
import app.tasks.IndexedTask;

import com.google.android.gms.internal.measurement.zzdh;

public final class MeasurementTracker extends MeasurementComponent {
    public final IndexedTask refreshTask = new IndexedTask(this, 4);
    public boolean active;
    public final SessionTimer clock;
    public zzdh mainHandler;
    public final AddedLocationDao callbacks;

    public MeasurementTracker(AppContext appContext) {
        super(appContext);
        this.active = true;
        SessionTimer timer = new SessionTimer();
        timer.tracker = this;
        timer.task = new TimerRunnable(timer, (AppContext) this.app, 0);
        // fails early when the app has no clock
        ((AppContext) this.app).clock.getClass();
        // Start and last time share one elapsedRealtime reading, so the elapsed interval begins at
        // zero.
        timer.lastTime = timer.startTime = SystemClock.elapsedRealtime();
        this.clock = timer;
        this.callbacks = new AddedLocationDao();
        this.callbacks.tracker = this;
    }

    @Override
    public final boolean isAvailable() {
        // Always false, whatever the state of active or the handler.
        return false;
    }

    /**
     * Must follow initialization, because checkInitialized runs first. The handler is created once
     * on the main looper and reused on later calls.
     */
    public final void ensureHandler() {
        checkInitialized();
        if (this.mainHandler == null) {
            this.mainHandler = new zzdh(Looper.getMainLooper());
        }
    }
}
