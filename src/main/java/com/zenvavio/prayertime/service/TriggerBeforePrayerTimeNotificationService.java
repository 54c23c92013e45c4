package com.zenvavio.prayertime.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import prayertime.util.PrayerTimeHelper;

import timber.log.Timber;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.broadcastreceiver.TriggerNotificationAlarmReceiver;
import com.zenvavio.prayertime.module.notification.event.StopNotificationAudioEvent;
import com.zenvavio.prayertime.module.notification.service.ShowNotificationManager;
import com.zenvavio.prayertime.module.notification.service.TriggerDiagnosticsHelper;
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum;
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerTime;

import app.datetime.TimeFormats;



import androidx.core.app.NotificationCompat;
import com.zenvavio.prayertime.util.AppUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.notification.AudioRequest;
import app.notification.PrayerNotificationParcel;

import org.joda.time.DateTime;

import reminder.ReminderSettings;

/**
 * Shows the reminder a set number of minutes before a prayer; it stays running only while sound
 * plays.
 */
public class TriggerBeforePrayerTimeNotificationService extends Service {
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
        // Undoes the j(this) registration from onCreate, so onStopAudio gets no more calls once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(final Intent intent, int flags, int startId) {
        TriggerDiagnosticsHelper.logServiceStarted(getClass().getSimpleName());
        // The finally block clears trigger preferences and resets the receiver lock even when
        // handling throws.
        try {
            handleAlarmIntent(intent);
        } finally {
            TriggerDiagnosticsHelper.clearTriggerPreferences(this);
            TriggerNotificationAlarmReceiver.resetLock();
        }

        // Not sticky: the system never restarts this with a null intent, which handleAlarmIntent
        // would dereference.
        return START_NOT_STICKY;
    }

    public final void handleAlarmIntent(final Intent intent) {
        // From O on, the service enters the foreground with a placeholder notification before
        // loading settings or playing sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "channel");
            builder.setContentTitle("Setting alarm...");
            Notification holder = builder.build();
            // A missing extra counts as long: id 123, media playback type. The short-service type
            // used from API 34 is time-limited by the system.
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

        Timber.d("before-prayer notification");

        AppUtil.loadLanguageSetting(this);

        AudioRequest data = createNotificationData(this, intent);

        notifier.showNotification(data);

        // Without sound nothing needs the service, so it ends at once; with sound it runs until
        // onStopAudio.
        if (!data.shouldPlaySound()) {
            stopForeground(true);
            stopSelf();
        }
    }

    public static AudioRequest createNotificationData(Context context, Intent intent) {
        // valueOf throws if prayer_kind is missing or not an exact enum constant name; a missing
        // prayer_datetime gives epoch 0.
        PrayerKindEnum kind = PrayerKindEnum.valueOf(intent.getStringExtra("prayer_kind"));

        DateTime dateTime = new DateTime(intent.getLongExtra("prayer_datetime", 0L));

        PrayerTime prayerTime = new PrayerTime();
        prayerTime.kind = kind;
        prayerTime.time = dateTime;

        ReminderSettings scheduler = new ReminderSettings(context);
        PrayerNotificationParcel n = scheduler.loadBeforePrayerNotification(prayerTime);

        AudioRequest data = new AudioRequest();

        String prayerKind = PrayerTimeHelper.getPrayerName(context, n.prayer.kind);
        data.setTitle(String.format(context.getString(R.string.prayer_time_upcoming), TimeFormats.INSTANCE.minutesText(n.offset, context), prayerKind));
        data.setDetail(String.format(context.getString(R.string.prayer_time_before_pray_notif_detail), prayerKind, TimeFormats.INSTANCE.formatTime(context, n.prayer.time.toLocalDateTime())));
        // Offset in minutes, int product: offset 10 sets the trigger 600000 ms before the prayer
        // time.
        data.setTimeMillis(n.prayer.time.getMillis() - (n.offset * 60000));
        data.setNotificationType(n.type);
        data.setSoundUri(n.ringtone);
        return data;
    }

    @Subscribe
    public void onStopAudio(StopNotificationAudioEvent event) {
        notifier.stopPlayback();
        stopForeground(true);
        stopSelf();
    }
}
