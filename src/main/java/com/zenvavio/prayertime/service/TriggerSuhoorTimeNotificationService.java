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


import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.broadcastreceiver.TriggerNotificationAlarmReceiver;
import com.zenvavio.prayertime.module.notification.entity.AlarmActiveDaysEnum;
import com.zenvavio.prayertime.module.notification.entity.NotificationType;
import com.zenvavio.prayertime.module.notification.event.StopNotificationAudioEvent;
import com.zenvavio.prayertime.module.notification.service.ShowNotificationManager;
import com.zenvavio.prayertime.module.notification.service.TriggerDiagnosticsHelper;
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum;



import androidx.core.app.NotificationCompat;
import com.zenvavio.prayertime.util.AppUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.zenvavio.prayertime.model.SuhoorTime;

import app.notification.AudioRequest;

import org.joda.time.DateTime;

/**
 * Shows the suhoor alarm, which is timed from fajr minus a user-chosen number of minutes.
 */
public class TriggerSuhoorTimeNotificationService extends Service {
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

        // With no sound the service ends here; with sound it waits for onStopAudio.
        if (!data.shouldPlaySound()) {
            stopForeground(true);
            stopSelf();
        }
    }

    public static AudioRequest createNotificationData(Context context, Intent intent) {
        // A missing fajr_datetime gives epoch 0.
        DateTime fajr = new DateTime(intent.getLongExtra("fajr_datetime", 0L));

        PrayerKindEnum prayerKind = PrayerKindEnum.FAJR;

        SuhoorTime sahoorNotificationData = new SuhoorTime();
        sahoorNotificationData.setFajrTime(fajr);

        // The key spellings mix SAHOOR and SUHOOR; they must match whatever writes this file
        // character for character.
        SharedPreferences sharedPref = context.getSharedPreferences("sahoor_minutes", Context.MODE_PRIVATE);
        sahoorNotificationData.setAlarmActiveDaysEnum(AlarmActiveDaysEnum.getAlarmDaysEnum(sharedPref.getInt("BEFORE_SAHOOR_SEL_DAY", 0)));
        sahoorNotificationData.setMinutesBeforeFajr(sharedPref.getInt("BEFORE_SAHOOR_VALUE", 0));
        String ringtone = sharedPref.getString("BEFORE_SUHOOR_VALUE_ALARM", null);
        if (ringtone == null) {
            // With no stored tone, the request falls back to the system default alarm sound.
            ringtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString();
        }

        String title = sharedPref.getString("BEFORE_SAHOOR_ALARM_TITLE", null);
        if (title == null) {
            title = "Default";
        }
        sahoorNotificationData.setAlarmUri(ringtone);
        sahoorNotificationData.setAlarmName(title);

        AudioRequest data = new AudioRequest();
        data.setTitle(context.getString(R.string.prayer_time_suhoor));
        data.setDetail(context.getString(R.string.its_time_for_suhoor));
        // The type is always ALARM here; no stored type is read.
        data.setNotificationType(NotificationType.ALARM);
        data.setSoundUri(sahoorNotificationData.getAlarmUri());
        // Example: fajr 04:30 with minutesBefore 20 triggers at 04:10; the default 0 triggers at
        // fajr itself.
        data.setTimeMillis(sahoorNotificationData.getFajrTime().getMillis() - (sahoorNotificationData.getMinutesBeforeFajr() * 60000));

        return data;
    }

    @Subscribe
    public void onStopAudio(StopNotificationAudioEvent event) {
        notifier.stopPlayback();
        stopForeground(true);
        stopSelf();
    }
}
