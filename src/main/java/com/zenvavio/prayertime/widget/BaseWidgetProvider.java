/*
 * Injects the widget's dependencies once, on the first broadcast, then passes every broadcast to
 * AppWidgetProvider's normal dispatch. Injection comes first, so the dispatched callbacks run with
 * their fields set. The check, lock and recheck let concurrent first calls inject exactly once,
 * and volatile makes a set flag visible to all threads.
 */
package com.zenvavio.prayertime.widget;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import com.zenvavio.prayertime.DependencyContainer;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

public abstract class BaseWidgetProvider extends AppWidgetProvider {
    
    public volatile boolean injected;
    public final Object injectLock;
    
    public BaseWidgetProvider() {
        super();
        this.injected = false;
        this.injectLock = new Object();
    }
    
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        if (!this.injected) {
            synchronized (this.injectLock) {
                if (!this.injected) {
                    DependencyContainer container =
                            (DependencyContainer) BroadcastReceiverComponentManager.generatedComponent(context);
                    // Only a DailyPrayersWidget passes this cast; any other subclass throws here.
                    container.injectDailyPrayersWidget((DailyPrayersWidget) this);
                    this.injected = true;
                }
            }
        }
        super.onReceive(context, intent);
    }
}
