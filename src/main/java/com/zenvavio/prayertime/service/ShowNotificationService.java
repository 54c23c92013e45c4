/*
 * Shows a prayer notification and, for long notifications, plays its sound from a foreground
 * service. onStartCommand first handles the stop request that the notification's own action sends,
 * then drops details whose when time is 45 minutes or more in the past. A long notification starts
 * a MediaPlayer, falling back to the default alarm sound. Playback completion, the stop action,
 * the bound StopNotification or StopAlarmThread after five minutes ends it, and completion and the
 * timer repost it as a plain notification under the same ID. The volatile alarmRunning flag is
 * shared by the main thread, the completion callback and the timer thread.
 */
package com.zenvavio.prayertime.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.preference.PreferenceManager;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import android.util.Log;

import com.zenvavio.prayertime.PrayerTimeActivity;
import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.database.SettingsRepository;
import com.zenvavio.prayertime.model.NotificationDetail;
import com.zenvavio.prayertime.model.NotificationType;

import java.io.IOException;

import org.joda.time.DateTime;

public class ShowNotificationService extends Service {

    /**
     * All notify and startForeground calls here use this ID, so each new notification replaces the
     * previous one.
     */
    public static final int NOTIFICATION_ID = 123;
    /**
     * 2,700,000 ms, compared with the age in milliseconds (now minus getWhen). A when time in the
     * future gives a negative age and passes.
     */
    public static final int NOTIFICATION_EXPIRED_LIMIT = 45 * 60 * 1000; // 45 minutes

    /**
     * Counted in one-second sleeps by StopAlarmThread, so 300 passes.
     */
    public static final int SECONDS_TO_STOP_ALARM = 5 * 60; // 5 minutes

    private MediaPlayer mediaPlayer;

    /**
     * volatile so the timer thread sees changes made by the main thread and the completion
     * callback.
     */
    protected volatile boolean alarmRunning  = false;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.d("prayertime", "ShowNotificationService");
        // This extra comes from the stop action that buildNotification adds to long notifications.
        // It is checked before notification_detail is read, because that intent carries no detail.
        if (intent.getBooleanExtra("from_dismissed_notification", false)) {
            stopAudio();
            stopForeground(true);
            stopSelf();
            return START_NOT_STICKY;
        }

        NotificationDetail notificationDetail = intent.getParcelableExtra("notification_detail");

        if (!checkNotificationIsStillValid(notificationDetail)) {
            Log.d("prayertime", "Notification is expired");
            stopSelf();
            return START_NOT_STICKY;
        }

        Notification notification = buildNotification(notificationDetail);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // startForeground is called before the alarmRunning check. If neither sound could be
        // played, the service leaves the foreground at once and posts the plain version instead.
        if (notificationDetail.isLongNotification()) {
            setupLongNotification(notificationDetail);
            startForeground(NOTIFICATION_ID, notification);
            if (!alarmRunning) {
                stopForeground(true);
                showNotificationAfterLongNotification(notificationDetail);
                stopSelf();
            }
        } else {
            notificationManager.notify(NOTIFICATION_ID, notification);
            stopSelf();
        }


        return START_NOT_STICKY;
    }

    private boolean checkNotificationIsStillValid(NotificationDetail notificationDetail) {
        long now = DateTime.now().getMillis();
        return now - notificationDetail.getWhen() < NOTIFICATION_EXPIRED_LIMIT;
    }

    /**
     * synchronized because the timer thread, the completion callback, the binder and the main
     * thread can all call it.
     */
    private synchronized void stopAudio() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();

                alarmRunning = false;
            } catch (IllegalStateException e) {
                // The player may already be stopped or released, so the exception is ignored
            }
        }
    }

    private void setupLongNotification(final NotificationDetail notificationDetail) {
        // A player left from an earlier start is stopped before a new one replaces the field.
        stopAudio();
        mediaPlayer = new MediaPlayer();

        // The stream type must be set before prepare, so it comes first. Other notification types,
        // and preference values other than the three handled, keep the player's default stream.
        if (notificationDetail.getNotificationType() == NotificationType.ALARM) {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
        } else if (notificationDetail.getNotificationType() == NotificationType.FULL_ADZAN) {

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

            String volume = sharedPreferences.getString(getString(R.string.prayer_time_adzan_volume_setting_pref_key), "RINGTONE");

            switch (volume) {
                case "ALARM":
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
                    break;
                case "RINGTONE":
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
                    break;
                case "MEDIA":
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    break;
            }
        }

        // Runs when the sound ends before the five-minute limit. It reposts the notification
        // without sound and ends the service.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopForeground(true);
                stopAudio();
                showNotificationAfterLongNotification(notificationDetail);
                alarmRunning = false;
                stopSelf();
            }
        });

        try {
            mediaPlayer.setDataSource(this, Uri.parse(notificationDetail.getSoundUri()));
            mediaPlayer.prepare();
            mediaPlayer.start();
            alarmRunning = true;
        } catch (IOException e) {
            // An unreadable sound URI falls back to the default alarm ringtone. reset returns the
            // player to its idle state so a new data source can be set.
            try {
                Log.e("prayertime", "Error alarm sound URI " + notificationDetail.getSoundUri());
                mediaPlayer.reset();
                mediaPlayer.setDataSource(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
                mediaPlayer.prepare();
                mediaPlayer.start();
                alarmRunning = true;
            } catch (IOException e2) {
                Log.e("prayertime", "Error alarm sound default URI");
                mediaPlayer.release();
            }
        }

        // The timer starts only if one of the two sources is playing.
        if (alarmRunning) {
            new StopAlarmThread(notificationDetail).start();
        }
    }

    private class StopAlarmThread extends Thread {

        private NotificationDetail notificationDetail;

        public StopAlarmThread(NotificationDetail notificationDetail) {
            this.notificationDetail = notificationDetail;
        }

        @Override
        public void run() {

            // Exits as soon as alarmRunning turns false. On the last pass, i == 300, after about
            // five minutes of one-second sleeps, it stops the sound and reposts the notification
            // itself.
            for (int i = 0; i <= SECONDS_TO_STOP_ALARM; i++) {
                if (alarmRunning) {
                    if (i == SECONDS_TO_STOP_ALARM) {
                        stopForeground(true);
                        stopAudio();
                        showNotificationAfterLongNotification(notificationDetail);
                        stopSelf();
                    }
                    try {
                        sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    break;
                }
            }

            Log.d("prayertime", "ENDING STOP ALARM THREAD");
        }
    }

    public void showNotificationAfterLongNotification(final NotificationDetail notificationDetail) {
        // The detail is changed in place. With type NOTIFICATION_ONLY and no sound URI, it is
        // rebuilt and posted under the same ID, replacing the ongoing notification.
        notificationDetail.setNotificationType(NotificationType.NOTIFICATION_ONLY);
        notificationDetail.setSoundUri(null);
        Notification notification = buildNotification(notificationDetail);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    public Notification buildNotification(NotificationDetail notificationDetail) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

        builder
                .setContentTitle(notificationDetail.getTitle())
                .setContentText(notificationDetail.getSubtitle())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationDetail.getSubtitle()))
                .setSmallIcon(R.drawable.ic_stat_notify_prayer)
                .setColor(ContextCompat.getColor(this, R.color.primary_color))
                .setWhen(notificationDetail.getWhen())
                .setAutoCancel(true);

        SettingsRepository settingsRepository = new SettingsRepository(this);
        if (settingsRepository.isVibrateOnNotification()) {
            builder.setDefaults(Notification.DEFAULT_VIBRATE);
        }

        // Long notifications get a stop action that starts this service with
        // from_dismissed_notification. Plain ones carry their sound on the notification itself
        // instead of on the MediaPlayer. FLAG_CANCEL_CURRENT drops any earlier pending intent with
        // the same request code, so the new extras are used.
        if (notificationDetail.isLongNotification()) {
            Intent dismissedIntent = new Intent(this, ShowNotificationService.class);
            dismissedIntent.putExtra("from_dismissed_notification", true);
            PendingIntent pendingIntentCancel = PendingIntent.getService(this, 4344, dismissedIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            builder.addAction(R.drawable.ic_action_av_stop, getString(R.string.prayer_time_stop), pendingIntentCancel);
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
        } else {
            if (notificationDetail.getSoundUri() != null) {
                Log.d("ShowNotificationService", "Sound Uri: " +notificationDetail.getSoundUri());
                builder.setSound(Uri.parse(notificationDetail.getSoundUri()));
            }
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        }

        // Tapping opens PrayerTimeActivity in a cleared task with from_notification set.
        Intent prayerTimeActivityIntent = new Intent(this, PrayerTimeActivity.class);
        prayerTimeActivityIntent.putExtra("from_notification", true);
        prayerTimeActivityIntent.putExtra("message", "Halo halo bandung");
        prayerTimeActivityIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        prayerTimeActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent intent = PendingIntent.getActivity(this, 224, prayerTimeActivityIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        builder.setContentIntent(intent);

        return builder.build();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // A bound client can call stop on this binder, which does the same as the stop action in
        // onStartCommand.
        return new StopNotification();
    }

    private class StopNotification extends Binder implements StopNotificationSoundBinder {

        @Override
        public void stop() {
            stopAudio();
            stopForeground(true);
            stopSelf();
        }
    }
}
