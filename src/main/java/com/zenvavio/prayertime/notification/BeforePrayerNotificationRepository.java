/*
 * Loads and stores each prayer's pre-prayer reminder settings in the private
 * "before_pray_notification" preferences file, keyed by the prayer kind's value. Reading builds a
 * BeforePrayerNotification and takes the lead minutes and type from that file. It forces the type
 * to NONE when SettingsRepository reports all notifications disabled, then resolves a playable
 * sound URI for the type. Saving writes either the minutes alone or the minutes, type and sound
 * together; the settings fragment uses one save path for each of its two controls.
 */
package com.zenvavio.prayertime.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.database.SettingsRepository;
import com.zenvavio.prayertime.model.NotificationType;
import com.zenvavio.prayertime.model.PrayerKindEnum;
import com.zenvavio.prayertime.model.PrayerTime;

public class BeforePrayerNotificationRepository {

    protected Context context;

    public BeforePrayerNotificationRepository(Context context) {
        this.context = context;
    }

    /**
     * Only the prayer kind of prayerTime is used to look up settings, so a PrayerTime with no time
     * set is enough.
     */
    public BeforePrayerNotification getBeforePrayerTime(PrayerTime prayerTime) {
        BeforePrayerNotification beforePrayerNotification = new BeforePrayerNotification();
        beforePrayerNotification.setPrayerTime(prayerTime);
        fillNotificationSetting(beforePrayerNotification);
        return beforePrayerNotification;
    }

    private void fillNotificationSetting(BeforePrayerNotification beforePrayerNotification) {
        SharedPreferences beforePrayerNotifPreferences = context.getSharedPreferences("before_pray_notification", Context.MODE_PRIVATE);
        PrayerTime prayerTime = beforePrayerNotification.getPrayerTime();

        // Keys for a kind K: "K_MINUTES" holds the lead time (default 0), "K" the type, and
        // "K_ALARM" the picked alarm sound.
        int beforePrayerNotifMinutes = beforePrayerNotifPreferences.getInt(prayerTime.getPrayerKind().getValue() + "_MINUTES", 0);
        beforePrayerNotification.setMinutes(beforePrayerNotifMinutes);

        String notificationTypeStr = beforePrayerNotifPreferences.getString(prayerTime.getPrayerKind().getValue(), null);
        NotificationType notificationType = NotificationType.getNotificationType(notificationTypeStr);

        SettingsRepository settingsRepository = new SettingsRepository(context);
        // The global switch overrides the type only in the returned object; the type stored in the
        // file is left as it was.
        if (settingsRepository.isAllNotificationsDisabled()) {
            notificationType = NotificationType.NONE;
        }

        if (notificationType == NotificationType.ALARM) {
            String alarmUri = beforePrayerNotifPreferences.getString(prayerTime.getPrayerKind().getValue() + "_ALARM", null);
            beforePrayerNotification.setSoundUri(alarmUri);
        } else if (notificationType == NotificationType.NOTIFICATION_ONLY) {

            // Notification-only uses the app-wide notification tone from default preferences,
            // falling back to the system default notification sound when none is set.
            SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            String soundUri = defaultPreferences.getString(context.getString(R.string.prayer_time_notification_tone_pref_key), null);
            if (soundUri != null) {
                beforePrayerNotification.setSoundUri(soundUri);
            } else {
                Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                beforePrayerNotification.setSoundUri(alarmSound.toString());
            }
        } else if (notificationType == NotificationType.FULL_ADZAN) {
            SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context);

            String azanUri = defaultPreferences.getString(context.getString(R.string.prayer_time_azan_voice_setting_pref_key), context.getString(R.string.azan_mishaari_path));

            // For a voice path P that does not contain the azan_mishaari_path string, Fajr
            // resolves to "P_fajr.mp3" and other prayers to "P.mp3"; when P does contain it, they
            // resolve to "P_fajr" and "P" with no extension.
            if (beforePrayerNotification.getPrayerTime().getPrayerKind() == PrayerKindEnum.FAJR) {
                String uri = azanUri + "_fajr";
                if (!azanUri.contains(context.getString(R.string.azan_mishaari_path))) {
                    uri += ".mp3";
                }

                beforePrayerNotification.setSoundUri(Uri.parse(uri).toString());
            } else {
                if (!azanUri.contains(context.getString(R.string.azan_mishaari_path))) {
                    azanUri += ".mp3";
                }
                beforePrayerNotification.setSoundUri(azanUri);

            }
        } else if (notificationType == NotificationType.TAKBEER) {
            // Takbeer plays the bundled raw resource; any other type, including NONE, leaves the
            // sound URI null.
            beforePrayerNotification.setSoundUri("android.resource://com.zenvavio.prayertime/raw/takbeer");
        }
        beforePrayerNotification.setNotificationType(notificationType);
    }

    /**
     * Saves the lead time alone, so a type read under the global disable switch (NONE) is not
     * written over the prayer's saved type and sound.
     */
    public void saveMinutes(BeforePrayerNotification beforePrayerNotification) {
        context.getSharedPreferences("before_pray_notification", Context.MODE_PRIVATE).edit()
                .putInt(beforePrayerNotification.getPrayerTime().getPrayerKind().getValue() + "_MINUTES", beforePrayerNotification.getMinutes())
                .apply();
    }

    /**
     * Writes all three keys for the prayer; the sound goes under "K_ALARM" whatever the type, and
     * the fragment passes null for every type except alarm.
     */
    public void saveNotificationSettings(BeforePrayerNotification beforePrayerNotification) {
        SharedPreferences beforePrayerNotifPreferences = context.getSharedPreferences("before_pray_notification", Context.MODE_PRIVATE);
        String prayerKind = beforePrayerNotification.getPrayerTime().getPrayerKind().getValue();
        beforePrayerNotifPreferences.edit()
                .putInt(prayerKind + "_MINUTES", beforePrayerNotification.getMinutes())
                .putString(prayerKind, beforePrayerNotification.getNotificationType().getValue())
                .putString(prayerKind + "_ALARM", beforePrayerNotification.getSoundUri())
                .apply();
    }
}
