package com.zenvavio.prayertime.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import app.jobs.n0_2;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.broadcastreceiver.TriggerNotificationAlarmReceiver;
import com.zenvavio.prayertime.module.notification.repository.impl.ImsakNotificationRepository;
import com.zenvavio.prayertime.module.notification.service.AdzanNotifier;
import com.zenvavio.prayertime.module.notification.service.TriggerDiagnosticsHelper;

import events.StopAudioEvent;

import fn.j_2;

import i0.n_2;

import app.notification.AlarmSettings;
import app.notification.AudioRequest;

import org.joda.time.DateTime;

/**
 * Shows the imsak reminder; it stays running only while sound plays.
 */
public class TriggerImsakTimeNotificationService extends Service {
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
        // The lock reset and preference clearing run in finally, so a throw while handling still
        // releases them.
        try {
            handleAlarmIntent(intent);
        } finally {
            TriggerDiagnosticsHelper.clearTriggerPreferences(this);
            TriggerNotificationAlarmReceiver.resetLock();
        }

        // Not sticky, so the service is never restarted with a null intent.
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

        // With no sound, the foreground state is dropped and the service ends; otherwise
        // onStopAudio ends it.
        if (!data.hasSound()) {
            stopForeground(true);
            stopSelf();
        }
    }

    public static AudioRequest createNotificationData(Context context, Intent intent) {
        // A missing extra gives epoch 0, which then becomes the trigger time.
        long d = intent.getLongExtra("imsak_datetime", 0L);

        DateTime dateTime = new DateTime(d);

        ImsakNotificationRepository imsakNotificationRepository = new ImsakNotificationRepository(context);

        AlarmSettings settings = imsakNotificationRepository.loadImsakSettings();

        AudioRequest data = new AudioRequest();
        data.title = context.getString(R.string.prayer_time_imsak);
        data.description = context.getString(R.string.its_time_for_imsak);
        data.notificationType = settings.type;
        data.ringtone = settings.tone;
        // No offset here: the trigger is the imsak time itself, unlike the before-prayer reminder.
        data.triggerTime = dateTime.getMillis();

        return data;
    }

    @j_2
    public void onStopAudio(StopAudioEvent event) {
        notifier.stopPlayback();
        stopForeground(true);
        stopSelf();
    }
}
