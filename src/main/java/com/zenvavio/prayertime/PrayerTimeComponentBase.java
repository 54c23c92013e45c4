/*
 * Abstract base for the singleton component. It lists the entry-point interfaces for broadcast
 * receivers, widgets, the activity-retained and service component builders and Hilt's fragment
 * flag, so one graph object can be cast to any of them. Its only method body is the fragment-flag
 * method.
 */
package com.zenvavio.prayertime;

import com.zenvavio.prayertime.broadcastreceiver.BroadcastReceiverCallback;
import com.zenvavio.prayertime.widget.WidgetEventHandler;
import com.zenvavio.prayertime.widget.WidgetInjector;
import com.zenvavio.prayertime.widget.WidgetUpdater;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Casts such as (AppComponent) in the application succeed only because this class implements these
 * interfaces.
 */
public abstract class PrayerTimeComponentBase implements AppComponent, BroadcastReceiverCallback,
    WidgetInjector, WidgetEventHandler, WidgetUpdater,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, GeneratedComponent {

    // No module disables Hilt's fragment getContext() fix (the set is empty, as Hilt's default).
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        return java.util.Collections.emptySet();
    }
}
