package com.zenvavio.prayertime;

import com.zenvavio.prayertime.broadcastreceiver.BroadcastReceiverCallback;
import com.zenvavio.prayertime.broadcastreceiver.TriggerNotificationAlarmReceiver;
import com.zenvavio.prayertime.widget.WidgetEventHandler;
import com.zenvavio.prayertime.widget.WidgetInjector;
import com.zenvavio.prayertime.widget.WidgetUpdater;

/**
 * Gathers the app-level entry point interfaces so that one generated component can be cast to each
 * of them.
 */
public abstract class PrayerTimeComponentBase implements AppComponent, BroadcastReceiverCallback,
    TriggerNotificationAlarmReceiver.ReceiverEntryPoint, WidgetInjector, WidgetEventHandler, WidgetUpdater,
    vj.a_2, yj.c_2, yj.h_2, ak.a_2 {
}
