/*
 * Handles a dismissed notification by restarting TriggerPrayNotificationService with an extra
 * marking the dismissal as the cause.
 */
package com.zenvavio.prayertime.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zenvavio.prayertime.PrayerTimeConstants;
import com.zenvavio.prayertime.service.TriggerPrayNotificationService;

public class NotificationDismissedBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(PrayerTimeConstants.TAG, "NOTIFICATION DISMISSED");

        Intent trigerPrayNotificationService = new Intent(context, TriggerPrayNotificationService.class);
        // This boolean is the only data passed; it tags the start request as coming from a
        // dismissal rather than another trigger.
        trigerPrayNotificationService.putExtra("from_dismissed_notification", true);
        context.startService(trigerPrayNotificationService);
    }
}
