/*
 * Plays the sound and posts the notification when a prayer, before-prayer, suhoor or imsak trigger
 * starts this service. onStartCommand reads the intent action to tell a before-prayer trigger from
 * an on-time one, loads the matching preference file and the PrayerTime (rebuilding it from
 * default preferences if the extra is missing), resolves a NotificationType, and then either posts
 * a plain notification or plays a full adzan or alarm through a MediaPlayer while in the
 * foreground. Playback ends through the player listeners, the notification's stop action (which
 * restarts this service with a flag), the bound StopNotificationSoundBinder, or StopAlarmThread.
 * The fields set by onStartCommand are read later by getNotificationBuilder and the callbacks, so
 * those rely on a start command having run first.
 */
package com.zenvavio.prayertime.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.preference.PreferenceManager;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.zenvavio.prayertime.PrayerTimeActivity;
import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.activity.AlarmRingingActivity;
import com.zenvavio.prayertime.broadcastreceiver.DismissClickedBroadcastReceiver;
import com.zenvavio.prayertime.broadcastreceiver.NotificationDismissedBroadcastReceiver;
import com.zenvavio.prayertime.model.NotificationType;
import com.zenvavio.prayertime.model.PrayerKindEnum;
import com.zenvavio.prayertime.model.PrayerTime;
import com.zenvavio.prayertime.util.AppUtil;
import com.zenvavio.prayertime.util.PrayerTimeUtil;
import com.zenvavio.prayertime.util.RamadanUtil;
import com.zenvavio.prayertime.util.StaticWakeLock;

import java.io.IOException;
import java.io.Serializable;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class TriggerPrayNotificationService extends Service {
    /**
     * One ID is used both for startForeground and for every notify call, so the after-audio
     * notification replaces the one shown while the sound plays.
     */
    public static final int NOTIFICATION_ID = 123;
    /**
     * Current adzan or alarm player, or null when none has been created; stopAudio and the adzan
     * error listener set it back to null.
     */
    MediaPlayer mediaPlayer = null;
    Ringtone ringtone = null;
    private SharedPreferences notificationPreferences;
    private SharedPreferences defaultPreferences;
    private PrayerTime prayerTime;
    /**
     * Reset to false on each trigger; the completion and error listeners post the after-audio
     * notification only while it is false.
     */
    private boolean enableSwipe;
    /**
     * Music stream level saved before a MEDIA adzan raises it, written back by stopAudio or
     * restoreMusicVolume.
     */
    private int previousVolume;
    /**
     * True only while a MEDIA adzan has changed the music volume and it has not yet been restored
     * by restoreMusicVolume.
     */
    private boolean volumeIsSet = false;
    /**
     * Chosen per trigger from the intent action; selects the preference file and the before-prayer
     * or on-time notification text.
     */
    private boolean isBeforePrayer = false;
    /**
     * Set true when a suhoor alarm starts and false by stopAudio; StopAlarmThread reads it once a
     * second from its own thread to know whether to keep waiting.
     */
    protected boolean alarmRunning = false;
    /**
     * Upper bound of StopAlarmThread's one-second loop, so 480 seconds is eight minutes of alarm
     * before it is stopped automatically.
     */
    public static final int SECONDS_TO_STOP_ALARM = 480;

    /**
     * Called by onStartCommand once it has handled a trigger that was not skipped as too late,
     * whatever notification type was chosen.
     */
    protected void startCreateAlarmService() {
        Intent intent = new Intent(this, CreateNextPrayerAlarmService.class);
        startService(intent);
    }

    @Override
    public void onDestroy() {
        Log.d("prayertime", "DESTROY NOTIF SERVICE");
    }

    /**
     * Shared stop path for the stop action, the bound binder, StopAlarmThread and a failed alarm
     * prepare. It first tells the alarm activity to close through a local broadcast and clears
     * alarmRunning so StopAlarmThread exits, then tears down whichever sound source exists and
     * ends the service.
     */
    private void stopAudio() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("finish_alarm_activity"));
        alarmRunning = false;
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    Log.d("prayertime", "STOPPING ADZAN");
                    // The music volume is written back only if the player was still playing; a
                    // player that already finished had its volume restored by the completion
                    // listener.
                    if (volumeIsSet) {
                        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, previousVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                    }
                    mediaPlayer.stop();
                }
                // Reset and release run even when the player is not playing, so a prepared but
                // idle player is also freed; any exception is swallowed so stopSelf below still
                // runs.
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {

            }
            stopSelf();
        } else if (ringtone != null) {
            Log.d("prayertime", "STOPPING ALARM");
            ringtone.stop();
            // If a before-prayer alarm is stopped at or after the prayer time, isBeforePrayer is
            // cleared first so getNotificationBuilder builds the on-time text; for example, a
            // 04:20 alarm for a 04:30 Fajr stopped at 04:31 shows the Fajr notification instead.
            if (isBeforePrayer) {
                if (DateTime.now().getMillis() >= prayerTime.getTime().getMillis()) {
                    isBeforePrayer = false;
                    showAfterAudioNotification(prayerTime);
                } else {
                    stopSelf();
                }
            } else {
                stopSelf();
            }
        } else {
            stopSelf();
        }
    }

    /**
     * Sets the music volume back to previousVolume if a MEDIA adzan changed it.
     */
    private void restoreMusicVolume() {
        if (volumeIsSet) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, previousVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            // Clearing the flag makes later calls do nothing, so the adzan error path and a
            // following stop cannot write the saved level twice.
            volumeIsSet = false;
        }
    }

    /**
     * Gives a bound client a stop() call that runs the same stopAudio path as the notification's
     * stop action; each onBind hands out a new instance.
     */
    private class StopNotification extends Binder implements StopNotificationSoundBinder {

        @Override
        public void stop() {
            stopAudio();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new StopNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("prayertime", "ON TRIGGER NOTIFICATION");
        AppUtil.setAppLanguage(this);
        if (intent == null) {
            Log.d("prayertime", "INTENT IS NULL");
        } else {
            try {
                // stop from notif stop button
                if (intent.getBooleanExtra("from_dismissed_notification", false)) {
                    stopAudio();
                    return START_NOT_STICKY;
                }
                if (intent.getBooleanExtra("to_stop_audio", false)) {
                    stopAudio();
                    return START_NOT_STICKY;
                }
            } catch (RuntimeException e) {

            }
            Log.d("prayertime", "intent.getAction()=" + intent.getAction());
            // These three actions mark a before-prayer trigger; any other action marks an on-time
            // trigger.
            isBeforePrayer = false;
            // The null check lets intents without an action count as on-time triggers instead of
            // failing on equals.
            if (intent.getAction() != null
                    && (intent.getAction().equals("com.zenvavio.trigger_before_prayer")
                    || intent.getAction().equals("com.zenvavio.trigger_suhoor")
                    || intent.getAction().equals("com.zenvavio.trigger_imsak"))) {
                isBeforePrayer = true;
            }

            // Both files map a prayer kind value to a notification type string and hold the
            // per-kind "_ALARM" URIs; the before-prayer file also holds the "_MINUTES" offsets
            // read by getNotificationBuilder.
            if (isBeforePrayer) {
                // pref is different
                notificationPreferences = getSharedPreferences("before_pray_notification", 0);
            } else {
                notificationPreferences = getSharedPreferences("pray_notification", 0);
            }

            defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);

            prayerTime = (PrayerTime) intent.getSerializableExtra("prayer_time");

            // The fallback relies on next_prayer_kind holding an enum constant name, since valueOf
            // with the empty default throws; a missing offset means UTC and a missing time means
            // now.
            if (prayerTime == null) {
                Log.d("prayertime", "PRAYER TIME SOMEHOW NULL");
                prayerTime = new PrayerTime();
                PrayerKindEnum prayerKind = PrayerKindEnum.valueOf(defaultPreferences.getString("next_prayer_kind", ""));
                prayerTime.setPrayerKind(prayerKind);
                DateTimeZone timeZone = DateTimeZone.forOffsetMillis(defaultPreferences.getInt("next_prayer_tz_millis", 0));
                DateTime now = new DateTime(defaultPreferences.getLong("next_prayer_millis", System.currentTimeMillis()), timeZone);
                prayerTime.setTime(now);
            }

            enableSwipe = false;

            // A before-prayer trigger delivered at or after the prayer time is dropped entirely,
            // including the call that starts CreateNextPrayerAlarmService; for example, a trigger
            // arriving at 12:01 for a 12:00 Dhuhr does nothing.
            if (isBeforePrayer && DateTime.now().getMillis() >= prayerTime.getTime().getMillis()) {
                Log.d("prayertime", "ALREADY TOO LATE FOR BEFORE PRAYER");
            } else {
                // The type is resolved in layers: the stored preference for this kind, the
                // PrayerTime's own type kept only for SUHOOR when set, the DHUHR preference for an
                // on-time JUMAH, ALARM forced for IMSAK and SUHOOR, and finally NONE when the
                // turn-off-all switch is on.
                String strPrayerKind = prayerTime.getPrayerKind().getValue();
                NotificationType notificationTypeFromPref = NotificationType.getNotificationType(notificationPreferences.getString(strPrayerKind, ""));
                NotificationType notificationType = prayerTime.getNotificationType();
                if (prayerTime.getPrayerKind() != PrayerKindEnum.SUHOOR || notificationType == null) {
                    notificationType = notificationTypeFromPref;
                }
                // jumah uses the dhuhr setting
                if (prayerTime.getPrayerKind() == PrayerKindEnum.JUMAH && !isBeforePrayer) {
                    notificationType = NotificationType.getNotificationType(notificationPreferences.getString(PrayerKindEnum.DHUHR.getValue(), ""));
                }
                if (prayerTime.getPrayerKind() == PrayerKindEnum.IMSAK || prayerTime.getPrayerKind() == PrayerKindEnum.SUHOOR) {
                    notificationType = NotificationType.ALARM;
                }

                // all notifications turned off
                if (defaultPreferences.getBoolean(getString(R.string.prayer_time_turn_off_all_notification_pref_key), false)) {
                    notificationType = NotificationType.NONE;
                }

                Log.d("Prayertime_", "notif type=" + notificationType.getValue());
                Log.d("Prayertime_", "prayerTime.getPrayerKind()=" + prayerTime.getPrayerKind());
                // Plain notifications let the service stop right away; the ALARM and FULL_ADZAN
                // paths clear this so the service lives until the sound ends.
                boolean shouldStopService = true;
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationType != NotificationType.NONE) {
                    NotificationCompat.Builder builder = getNotificationBuilder(prayerTime);
                    switch (notificationType) {
                        case NOTIFICATION_ONLY:
                            String soundUri = defaultPreferences.getString(getString(R.string.prayer_time_notification_tone_pref_key), null);
                            // A missing or empty tone preference falls back to the system default
                            // notification sound.
                            if (soundUri != null && !soundUri.equals("")) {
                                builder.setSound(Uri.parse(soundUri));
                            } else {
                                builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                            }
                            break;
                        case FULL_ADZAN:
                            // The voice preference names a raw resource; Fajr uses the same name
                            // with "_fajr" appended, so a value "x" plays raw/x_fajr.
                            String azanFile = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                                    .getString(getApplicationContext().getString(R.string.prayer_time_azan_voice_setting_pref_key), null);
                            if (prayerTime.getPrayerKind() == PrayerKindEnum.FAJR) {
                                azanFile = azanFile + "_fajr";
                            }
                            mediaPlayer = new MediaPlayer();
                            // The volume setting chooses the audio stream, defaulting to ALARM; a
                            // value other than the three handled leaves the player's default
                            // stream.
                            String volumeSetting = defaultPreferences.getString(getString(R.string.prayer_time_adzan_volume_setting_pref_key), "ALARM");
                            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                            try {
                                mediaPlayer.setDataSource(this, Uri.parse("android.resource://com.zenvavio.prayertime/raw/" + azanFile));
                                if (volumeSetting.equals("ALARM")) {
                                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
                                } else if (volumeSetting.equals("RINGTONE")) {
                                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
                                } else if (volumeSetting.equals("MEDIA")) {
                                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                    // Only when no music is playing is the music stream raised to
                                    // the alarm stream's relative level, for example alarm 5 of 7
                                    // with a music maximum of 15 gives ceil(5/7 × 15) =
                                    // ceil(10.71) = 11. When music is active the volume is left
                                    // alone and volumeIsSet stays false.
                                    if (!audioManager.isMusicActive()) {
                                        previousVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                                        float currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
                                        float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
                                        int volume = (int) Math.ceil((currentVolume / maxVolume) * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
                                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                                        volumeIsSet = true;
                                    }
                                }
                                // On normal end the listener drops the foreground state, replaces
                                // the notification with the silent after-audio one, restores the
                                // music volume, frees the player and stops the service.
                                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mediaPlayer) {
                                        if (!enableSwipe) {
                                            if (prayerTime == null) {
                                                prayerTime = (PrayerTime) intent.getSerializableExtra("prayer_time");
                                            }
                                            stopForeground(true);
                                            showAfterAudioNotification(prayerTime);
                                        }
                                        restoreMusicVolume();
                                        if (mediaPlayer != null) {
                                            mediaPlayer.reset();
                                            mediaPlayer.release();
                                        }
                                        stopSelf();
                                    }
                                });
                                // Returning true marks the error as handled, so MediaPlayer does
                                // not also call the completion listener; the field is nulled
                                // before release so a later stopAudio does not touch a released
                                // player.
                                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                    @Override
                                    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                                        Log.d("prayertime", "MEDIA PLAYER ON ERROR " + i + " " + i1);
                                        TriggerPrayNotificationService.this.mediaPlayer = null;
                                        mediaPlayer.release();
                                        restoreMusicVolume();
                                        if (!enableSwipe) {
                                            if (prayerTime == null) {
                                                prayerTime = (PrayerTime) intent.getSerializableExtra("prayer_time");
                                            }
                                            showAfterAudioNotification(prayerTime);
                                        }
                                        stopSelf();
                                        return true;
                                    }
                                });
                                // prepare is synchronous; on IOException the player is freed, the
                                // volume restored and the type downgraded to NOTIFICATION_ONLY,
                                // and the break leaves the switch so a plain notification is
                                // posted and the service stops.
                                mediaPlayer.prepare();
                            } catch (IOException e) {
                                Crashlytics.logException(e);
                                mediaPlayer.release();
                                mediaPlayer = null;
                                restoreMusicVolume();
                                notificationType = NotificationType.NOTIFICATION_ONLY;
                                break;
                            }
                            // The player itself runs at full gain, so loudness follows the level
                            // of the stream chosen above.
                            mediaPlayer.setVolume(1.0f, 1.0f);
                            mediaPlayer.start();
                            break;
                        case TAKBEER:
                            Uri takbeerUri = Uri.parse("android.resource://com.zenvavio.prayertime/raw/takbeer");
                            builder.setSound(takbeerUri);
                            break;
                        case ALARM:
                            shouldStopService = false;
                            // For suhoor the wake lock is taken and the full-screen
                            // AlarmRingingActivity is launched before the sound is set up;
                            // NEW_TASK is needed because the activity is started from a service
                            // context, and StopAlarmThread starts counting from here.
                            if (prayerTime.getPrayerKind() == PrayerKindEnum.SUHOOR) {
                                StaticWakeLock.getLock(this);
                                Intent fullScreenNotif = new Intent(getApplicationContext(), AlarmRingingActivity.class);
                                fullScreenNotif.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                fullScreenNotif.putExtra("prayer_time", (Serializable) prayerTime);
                                fullScreenNotif.putExtra("is_before", isBeforePrayer);
                                startActivity(fullScreenNotif);
                                alarmRunning = true;
                                StopAlarmThread stopAlarmThread = new StopAlarmThread(prayerTime);
                                stopAlarmThread.start();
                            }
                            // Alarm URI order: the "<KIND>_ALARM" entry in the current preference
                            // file; for SUHOOR the BEFORE_SUHOOR_VALUE_ALARM entry in
                            // "sahoor_minutes" or the system alarm; for IMSAK the raw "sirine"
                            // resource; for JUMAH the DHUHR alarm entry; and finally the system
                            // default alarm for any missing or blank value.
                            SharedPreferences suhoorPreference = getApplicationContext().getSharedPreferences("sahoor_minutes", 0);
                            String alarmUri = notificationPreferences.getString(prayerTime.getPrayerKind().getValue() + "_ALARM", null);
                            if (prayerTime.getPrayerKind() == PrayerKindEnum.SUHOOR) {
                                alarmUri = suhoorPreference.getString("BEFORE_SUHOOR_VALUE_ALARM", null);
                                if (alarmUri == null) {
                                    alarmUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString();
                                }
                            } else if (prayerTime.getPrayerKind() == PrayerKindEnum.IMSAK) {
                                alarmUri = "android.resource://com.zenvavio.prayertime/raw/sirine";
                            }
                            // jumah falls back to the dhuhr alarm
                            if (alarmUri == null && prayerTime.getPrayerKind() == PrayerKindEnum.JUMAH) {
                                alarmUri = notificationPreferences.getString(PrayerKindEnum.DHUHR.getValue() + "_ALARM", null);
                            }
                            if (alarmUri == null || alarmUri.trim().equals("")) {
                                alarmUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString();
                            }
                            Log.d("alaram uri notif", "value=" + prayerTime.getPrayerKind().getValue());
                            Log.d("alaram uri notif", "value=" + alarmUri);
                            if (alarmUri != null) {
                                Log.d("TriggerService", "alarm uri:" + alarmUri);
                                mediaPlayer = new MediaPlayer();
                                mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
                                boolean mediaPlayerSetupSuccess = false;
                                // A data source that fails to load is retried with the system
                                // default alarm; if both fail nothing plays, but the notification
                                // is still posted in the foreground with its stop action because
                                // the type stays ALARM.
                                try {
                                    mediaPlayer.setDataSource(this, Uri.parse(alarmUri));
                                    mediaPlayerSetupSuccess = true;
                                } catch (Exception e) {
                                    Log.d("prayertime", "RUN ALARM error: " + e.getLocalizedMessage());
                                    try {
                                        mediaPlayer.setDataSource(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
                                        mediaPlayerSetupSuccess = true;
                                    } catch (Exception e1) {
                                        Log.e("prayertimes", "Error playing alarm");
                                    }
                                }

                                if (mediaPlayerSetupSuccess) {
                                    try {
                                        // Only the suhoor alarm loops, and a looping player never
                                        // reaches its completion listener, so it ends only through
                                        // the stop action, the alarm activity, the binder or
                                        // StopAlarmThread.
                                        if (prayerTime.getPrayerKind() == PrayerKindEnum.SUHOOR) {
                                            mediaPlayer.setLooping(true);
                                            Log.d("prayertime", "LOOPING TRUE");
                                        } else {
                                            mediaPlayer.setLooping(false);
                                        }
                                        // Unlike the adzan listener this one does not call
                                        // stopSelf or restore any volume; the service is stopped
                                        // by showAfterAudioNotification while enableSwipe is
                                        // false.
                                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                            @Override
                                            public void onCompletion(MediaPlayer mediaPlayer) {
                                                if (!enableSwipe) {
                                                    if (prayerTime == null) {
                                                        prayerTime = (PrayerTime) intent.getSerializableExtra("prayer_time");
                                                    }
                                                    stopForeground(true);
                                                    Log.d("prayertime", "ON ALARM COMPLETION LISTERNER");
                                                    showAfterAudioNotification(prayerTime);
                                                }
                                                if (mediaPlayer != null) {
                                                    mediaPlayer.reset();
                                                    mediaPlayer.release();
                                                }
                                            }
                                        });
                                        mediaPlayer.prepare();
                                        mediaPlayer.start();
                                    } catch (IOException ignored) {
                                        stopAudio();
                                        notificationType = NotificationType.NOTIFICATION_ONLY;
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }

                    // Clearing the notification broadcasts to
                    // NotificationDismissedBroadcastReceiver; FLAG_CANCEL_CURRENT replaces any
                    // earlier pending intent with the same request code.
                    Intent deleteIntent = new Intent(this, NotificationDismissedBroadcastReceiver.class);
                    deleteIntent.setAction("zenvavio.prayertime.notification_dismissed");
                    PendingIntent notificationDismissedPendingIntent = PendingIntent.getBroadcast(this, 1212, deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                    builder.setDeleteIntent(notificationDismissedPendingIntent);

                    // Sound-playing types get a stop action that restarts this service with
                    // from_dismissed_notification, which onStartCommand routes to stopAudio, and
                    // are shown through startForeground so the service keeps running while the
                    // sound plays.
                    if (notificationType == NotificationType.FULL_ADZAN || notificationType == NotificationType.ALARM) {
                        shouldStopService = false;
                        Intent stopIntent = new Intent(this, TriggerPrayNotificationService.class);
                        stopIntent.putExtra("from_dismissed_notification", true);
                        PendingIntent stopPendingIntent = PendingIntent.getService(this, 93629, stopIntent, PendingIntent.FLAG_CANCEL_CURRENT);

                        builder.addAction(R.drawable.ic_action_av_stop, getString(R.string.prayer_time_stop), stopPendingIntent);
                        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                        startForeground(NOTIFICATION_ID, builder.build());
                    } else {
                        notificationManager.notify(NOTIFICATION_ID, builder.build());
                        Log.d("prayertime", "NOTIFICATION SUCCESS");
                    }
                }
                // Runs for every resolved type, including NONE, once the notification step is
                // done.
                startCreateAlarmService();
                if (shouldStopService) {
                    stopSelf();
                }
            }
        }
        return START_NOT_STICKY;
    }

    /**
     * Builds the same notification text without a sound or stop action, posts it under the shared
     * ID so it replaces the foreground one, and then stops the service.
     */
    private void showAfterAudioNotification(PrayerTime prayerTime) {
        NotificationCompat.Builder newBuilder = getNotificationBuilder(prayerTime);
        Log.d("prayertime", "Show After audio notif");
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION_ID, newBuilder.build());
        stopSelf();
    }

    private PendingIntent getDismissedPendingIntent() {
        Intent dismissClickedIntent = new Intent(this, DismissClickedBroadcastReceiver.class);
        dismissClickedIntent.setAction("zenvavio.prayertime.dismiss_clicked");
        return PendingIntent.getBroadcast(this, 2941, dismissClickedIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Title, detail and shown time depend on the trigger. Before-prayer texts include the
     * "<KIND>_MINUTES" offset and the prayer time, with JUMAH variants passed to
     * PrayerTimeUtil.getJumaValue; SUHOOR and IMSAK replace them with fixed texts. On-time texts
     * are special for SUNRISE and, when RamadanUtil.isRamadhan is true, for MAGHRIB.
     */
    private NotificationCompat.Builder getNotificationBuilder(PrayerTime prayerTime) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        String prayerName = PrayerTimeUtil.resolvePrayerName(this, prayerTime.getPrayerKind());
        String title, detail;
        if (isBeforePrayer) {
            Log.d("isBeforePrayer", "is before");
            Log.d("isBeforePrayer", "isine prayerkind=" + prayerTime.getPrayerKind().getValue());
            int minutes = notificationPreferences.getInt(prayerTime.getPrayerKind().getValue() + "_MINUTES", 0);
            String minutesString = String.format(Locale.getDefault(), "%1$d " + getString(R.string.prayer_time_minutes), minutes);
            String prayerName2 = getString(R.string.prayer_times_jumah2);

            String title1 = String.format(getString(R.string.prayer_time_upcoming), minutesString, prayerName);
            String jumahTitle = String.format(getString(R.string.prayer_time_upcoming), minutesString, prayerName2);
            title = PrayerTimeUtil.getJumaValue(getApplicationContext(), prayerTime, title1, jumahTitle);
            Log.d("notification", "title=" + title + ", jumahTitle=" + jumahTitle);
            java.text.DateFormat dateFormat = android.text.format.DateFormat.getTimeFormat(this);
            String prayerTimeStr = dateFormat.format(prayerTime.getTime().toLocalDateTime().toDate());
            String detail1 = String.format(getString(R.string.prayer_time_before_pray_notif_detail), prayerName, prayerTimeStr);
            String detailJumah = String.format(getString(R.string.prayer_time_before_pray_notif_detail), prayerName2, prayerTimeStr);
            detail = PrayerTimeUtil.getJumaValue(getApplicationContext(), prayerTime, detail1, detailJumah);
            Log.d("notification", "title=" + title + ", detail=" + detail);
            // The shown time is the prayer time minus the configured offset, for example a 12:00
            // Dhuhr with 15 minutes shows 11:45.
            builder.setWhen(prayerTime.getTime().getMillis() - (minutes * 60 * 1000));

            if (prayerTime.getPrayerKind() == PrayerKindEnum.SUHOOR) {
                Log.d("SUHOOR", "SUHOOR triger");

                SharedPreferences beforePrayNotif = getSharedPreferences("before_pray_notification", 0);
                int beforeSahoorNotifMinutes = beforePrayNotif.getInt("BEFORE_SAHOOR_VALUE", 0);
                // Suhoor instead takes its offset from BEFORE_SAHOOR_VALUE in
                // "before_pray_notification", defaulting to 0, while imsak below uses a fixed 10
                // minutes.
                builder.setWhen(prayerTime.getTime().minusMinutes(beforeSahoorNotifMinutes).getMillis());
                title = getApplicationContext().getString(R.string.prayer_time_suhoor);
                detail = getApplicationContext().getString(R.string.its_time_for_suhoor);
            } else if (prayerTime.getPrayerKind() == PrayerKindEnum.IMSAK) {
                Log.d("IMSAK", "Imsak triger");

                builder.setWhen(prayerTime.getTime().minusMinutes(10).getMillis());
                title = getApplicationContext().getString(R.string.prayer_time_imsak);
                detail = getApplicationContext().getString(R.string.its_time_for_imsak);
            }
        }
        else {
            Log.d("prayertime", "ON PRAYER");
            if (prayerTime.getPrayerKind() == PrayerKindEnum.SUNRISE) {
                title = getString(R.string.prayer_time_sunrise_notif_title);
                detail = getString(R.string.prayer_time_sunrise_notif_detail);
            } else {
                if (RamadanUtil.isRamadhan(getApplicationContext())) {
                    if (prayerTime.getPrayerKind() == PrayerKindEnum.MAGHRIB) {
                        title = String.format(getString(R.string.prayer_time_happy_iftar_notif_title), prayerName);
                        detail = String.format(getString(R.string.prayer_time_happy_iftar_notif_detail), prayerName);
                    } else {
                        title = String.format(getString(R.string.prayer_time_pray_notif_title), prayerName);
                        detail = String.format(getString(R.string.prayer_time_pray_notif_detail), prayerName);
                    }
                } else {
                    title = String.format(getString(R.string.prayer_time_pray_notif_title), prayerName);
                    detail = String.format(getString(R.string.prayer_time_pray_notif_detail), prayerName);
                }
            }
            builder.setWhen(prayerTime.getTime().getMillis());
        }

        // setDefaults here only adds vibration, so any sound comes from setSound in
        // onStartCommand.
        if (defaultPreferences.getBoolean(getString(R.string.prayer_time_vibrate_pref_key), false)) {
            builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
        }
        builder.setContentTitle(title).setContentText(detail).setTicker(title);
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(detail));
        builder.setSmallIcon(R.drawable.ic_stat_notify_prayer);
        builder.setColor(getResources().getColor(R.color.primary_color));
        // Auto cancel removes the notification when tapped; the tap opens PrayerTimeActivity with
        // the from_notification extra.
        builder.setAutoCancel(true);

        Intent prayerTImeActivityIntent = new Intent(this, PrayerTimeActivity.class);
        prayerTImeActivityIntent.putExtra("from_notification", true);
        prayerTImeActivityIntent.putExtra("message", "Halo halo bandung");
        prayerTImeActivityIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        prayerTImeActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 224, prayerTImeActivityIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(pendingIntent);
        return builder;
    }

    // Stops a still running alarm after SECONDS_TO_STOP_ALARM seconds
    private class StopAlarmThread extends Thread {
        /**
         * Kept separately so the timeout can post the after-audio notification for the prayer that
         * started the alarm.
         */
        private PrayerTime prayerTime;

        public StopAlarmThread(PrayerTime prayerTime) {
            this.prayerTime = prayerTime;
        }

        /**
         * Polls alarmRunning once per second for up to 481 checks and exits as soon as stopAudio
         * clears it; at the 480th check it stops the audio and posts the after-audio notification
         * from this background thread.
         */
        public void run() {
            for (int i = 0; i <= SECONDS_TO_STOP_ALARM; i++) {

                if (!alarmRunning) {
                    break;
                }

                // 8 menit
                if (i == SECONDS_TO_STOP_ALARM) {
                    stopAudio();
                    showAfterAudioNotification(prayerTime);
                }

                try {
                    // An interrupt only cuts the current sleep short and is logged; the count
                    // carries on, so the loop is not ended by it.
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            Log.d("prayertime", "ENDING STOP ALARM THREAD");
        }
    }
}
