/*
 * Reads and writes the imsak reminder settings in the private "imsak_minutes" preferences file,
 * under the four key constants below. getNotificationSetting builds an ImsakNotification,
 * defaulting the type to notification-only and resolving a sound for the types that have a fixed
 * one; save writes every field back. The two deprecated methods put only the active days into an
 * ImsakTime built from the Fajr time.
 */
package com.zenvavio.prayertime.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.model.AlarmActiveDaysEnum;
import com.zenvavio.prayertime.model.ImsakTime;
import com.zenvavio.prayertime.model.NotificationType;
import com.zenvavio.prayertime.model.PrayerTime;

public class ImsakNotificationRepository {

    public static final String SOUND_URI_PREF_KEY = "IMSAK_SOUND_URI";

    public static final String SOUND_NAME_PREF_KEY = "IMSAK_SOUND_NAME";

    public static final String SELECTED_DAYS_PREF_KEY = "IMSAK_SEL_DAY";
    public static final String NOTIFICATION_TYPE_PREF_KEY = "IMSAK_NOTIFICATION_TYPE";

    protected Context context;

    public ImsakNotificationRepository(Context context) {
        this.context = context;
    }

    @Deprecated
    public ImsakTime getImsakTime(PrayerTime fajrPayerTime) {
        ImsakTime imsakTime = new ImsakTime(fajrPayerTime.getTime());
        fillNotificationSetting(imsakTime);
        return imsakTime;
    }

    @Deprecated
    public void fillNotificationSetting(ImsakTime imsakTime) {
        SharedPreferences imsakPreferences = context.getSharedPreferences("imsak_minutes", Context.MODE_PRIVATE);
        // Days are stored as one int and mapped through AlarmActiveDaysEnum.getAlarmDaysEnum; a
        // missing key reads as 0.
        int selectedDays = imsakPreferences.getInt(SELECTED_DAYS_PREF_KEY, 0);
        imsakTime.setAlarmActiveDaysEnum(AlarmActiveDaysEnum.getAlarmDaysEnum(selectedDays));
    }

    /**
     * Active days and type must be set before saving, since both are dereferenced here; the sound
     * URI and name may be null.
     */
    public void save(ImsakNotification notification) {
        SharedPreferences imsakPreferences = context.getSharedPreferences("imsak_minutes", Context.MODE_PRIVATE);
        imsakPreferences.edit()
                .putInt(SELECTED_DAYS_PREF_KEY, notification.getAlarmActiveDays().getIntValue())
                .putString(NOTIFICATION_TYPE_PREF_KEY, notification.getNotificationType().getValue())
                .putString(SOUND_URI_PREF_KEY, notification.getSoundUri())
                .putString(SOUND_NAME_PREF_KEY, notification.getSoundName())
                .apply();
    }

    public ImsakNotification getNotificationSetting() {
        SharedPreferences imsakPreferences = context.getSharedPreferences("imsak_minutes", Context.MODE_PRIVATE);

        ImsakNotification imsakNotification = new ImsakNotification();

        imsakNotification.setSoundUri(imsakPreferences.getString(SOUND_URI_PREF_KEY, null));
        imsakNotification.setSoundName(imsakPreferences.getString(SOUND_NAME_PREF_KEY, null));
        // When no type is stored, the value of NOTIFICATION_ONLY is used, so with nothing saved
        // yet the setting reads as notification-only.
        imsakNotification.setNotificationType(
                NotificationType.getNotificationType(imsakPreferences.getString(NOTIFICATION_TYPE_PREF_KEY, NotificationType.NOTIFICATION_ONLY.getValue()))
        );
        // For notification-only, the stored URI is replaced by the app-wide notification tone, or
        // by the system default notification sound when that tone is unset. Takbeer always uses
        // the bundled raw resource, and other types keep the stored URI.
        if (imsakNotification.getNotificationType() == NotificationType.NOTIFICATION_ONLY) {

            SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            String soundUri = defaultPreferences.getString(context.getString(R.string.prayer_time_notification_tone_pref_key), null);
            if (soundUri != null) {
                imsakNotification.setSoundUri(soundUri);
            } else {
                Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                imsakNotification.setSoundUri(alarmSound.toString());
            }
        } else if (imsakNotification.getNotificationType() == NotificationType.TAKBEER) {
            imsakNotification.setSoundUri("android.resource://com.zenvavio.prayertime/raw/takbeer");
        }

        int selectedDays = imsakPreferences.getInt(SELECTED_DAYS_PREF_KEY, 0);
        imsakNotification.setAlarmActiveDays(AlarmActiveDaysEnum.getAlarmDaysEnum(selectedDays));
        return imsakNotification;
    }

}
