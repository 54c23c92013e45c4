package com.zenvavio.prayertime.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.IBinder;

import app.jobs.n0_2;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.broadcastreceiver.TriggerNotificationAlarmReceiver;
import com.zenvavio.prayertime.module.notification.entity.AlarmActiveDaysEnum;
import com.zenvavio.prayertime.module.notification.entity.NotificationType;
import com.zenvavio.prayertime.module.notification.service.AdzanNotifier;
import com.zenvavio.prayertime.module.notification.service.TriggerDiagnosticsHelper;
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum;

import events.StopAudioEvent;

import fn.j_2;

import i0.n_2;

import location.SahoorSettings;

import app.notification.AudioRequest;

import org.joda.time.DateTime;

/**
 * Shows the suhoor alarm, which is timed from fajr minus a user-chosen number of minutes.
 */
public class TriggerSuhoorTimeNotificationService extends Service {
    public AdzanNotifier notifier = null;

    @Override
    public final void onCreate() {
        super.onCreate();
        fn.d_2.b().j(this);
        notifier = new AdzanNotifier(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Undoes the j(this) registration from onCreate.
        fn.d_2.b().m(this);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(final Intent intent, int flags, int startId) {
        TriggerDiagnosticsHelper.logServiceStarted(getClass().getSimpleName());
        try {
            // Cleanup sits in finally so the receiver lock is reset even if building or showing
            // the notification throws.
            handleAlarmIntent(intent);
        } finally {
            TriggerDiagnosticsHelper.clearTriggerPreferences(this);
            TriggerNotificationAlarmReceiver.resetLock();
        }

        // Not sticky, so no restart with a null intent.
        return START_NOT_STICKY;
    }

    public final void handleAlarmIntent(final Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            n_2 builder = new n_2(this, "channel");
            builder.e = n_2.b("Setting alarm...");
            Notification holder = builder.a();
            // A missing extra counts as long (id 123). From API 34 a short service is time-limited
            // by the system.
            boolean isLongNotification = intent.getBooleanExtra("is_long_notification", true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                if (isLongNotification) {
                    startForeground(123, holder, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
                } else {
                    startForeground(25469, holder, ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE);
                }
            } else {
                if (isLongNotification) {
                    startForeground(123, holder);
                } else {
                    startForeground(25469, holder);
                }
            }
        }

        n0_2.e0(this);

        AudioRequest data = createNotificationData(this, intent);

        notifier.showNotification(data);

        // With no sound the service ends here; with sound it waits for onStopAudio.
        if (!data.hasSound()) {
            stopForeground(true);
            stopSelf();
        }
    }

    public static AudioRequest createNotificationData(Context context, Intent intent) {
        // A missing fajr_datetime gives epoch 0.
        DateTime fajr = new DateTime(intent.getLongExtra("fajr_datetime", 0L));

        PrayerKindEnum prayerKind = PrayerKindEnum.FAJR;

        SahoorSettings sahoorNotificationData = new SahoorSettings();
        sahoorNotificationData.time = fajr;

        // The key spellings mix SAHOOR and SUHOOR; they must match whatever writes this file
        // character for character.
        SharedPreferences sharedPref = context.getSharedPreferences("sahoor_minutes", Context.MODE_PRIVATE);
        sahoorNotificationData.activeDays = AlarmActiveDaysEnum.getAlarmDaysEnum(sharedPref.getInt("BEFORE_SAHOOR_SEL_DAY", 0));
        sahoorNotificationData.minutesBefore = sharedPref.getInt("BEFORE_SAHOOR_VALUE", 0);
        String ringtone = sharedPref.getString("BEFORE_SUHOOR_VALUE_ALARM", null);
        if (ringtone == null) {
            // With no stored tone, the request falls back to the system default alarm sound.
            ringtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString();
        }

        String title = sharedPref.getString("BEFORE_SAHOOR_ALARM_TITLE", null);
        if (title == null) {
            title = "Default";
        }
        sahoorNotificationData.ringtone = ringtone;
        sahoorNotificationData.title = title;

        AudioRequest data = new AudioRequest();
        data.title = context.getString(R.string.prayer_time_suhoor);
        data.description = context.getString(R.string.its_time_for_suhoor);
        // The type is always ALARM here; no stored type is read.
        data.notificationType = NotificationType.ALARM;
        data.ringtone = sahoorNotificationData.ringtone;
        // Example: fajr 04:30 with minutesBefore 20 triggers at 04:10; the default 0 triggers at
        // fajr itself.
        data.triggerTime = sahoorNotificationData.time.getMillis() - (sahoorNotificationData.minutesBefore * 60000);

        return data;
    }

    @j_2
    public void onStopAudio(StopAudioEvent event) {
        notifier.stopPlayback();
        stopForeground(true);
        stopSelf();
    }
}
