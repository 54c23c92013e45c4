package com.zenvavio.prayertime.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;


import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.broadcastreceiver.TriggerNotificationAlarmReceiver;
import com.zenvavio.prayertime.module.notification.repository.impl.ImsakNotificationRepository;
import com.zenvavio.prayertime.module.notification.event.StopNotificationAudioEvent;
import com.zenvavio.prayertime.module.notification.service.ShowNotificationManager;
import com.zenvavio.prayertime.module.notification.service.TriggerDiagnosticsHelper;



import androidx.core.app.NotificationCompat;
import com.zenvavio.prayertime.util.AppUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.notification.AlarmSettings;
import app.notification.AudioRequest;

import org.joda.time.DateTime;

/**
 * Shows the imsak reminder; it stays running only while sound plays.
 */
public class TriggerImsakTimeNotificationService extends Service {
    public ShowNotificationManager notifier = null;

    @Override
    public final void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        notifier = new ShowNotificationManager(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Undoes the j(this) registration from onCreate.
        EventBus.getDefault().unregister(this);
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
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "channel");
            builder.setContentTitle("Setting alarm...");
            Notification holder = builder.build();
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

        AppUtil.loadLanguageSetting(this);

        AudioRequest data = createNotificationData(this, intent);

        notifier.showNotification(data);

        // With no sound, the foreground state is dropped and the service ends; otherwise
        // onStopAudio ends it.
        if (!data.shouldPlaySound()) {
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
        data.setTitle(context.getString(R.string.prayer_time_imsak));
        data.setDetail(context.getString(R.string.its_time_for_imsak));
        data.setNotificationType(settings.type);
        data.setSoundUri(settings.tone);
        // No offset here: the trigger is the imsak time itself, unlike the before-prayer reminder.
        data.setTimeMillis(dateTime.getMillis());

        return data;
    }

    @Subscribe
    public void onStopAudio(StopNotificationAudioEvent event) {
        notifier.stopPlayback();
        stopForeground(true);
        stopSelf();
    }
}
