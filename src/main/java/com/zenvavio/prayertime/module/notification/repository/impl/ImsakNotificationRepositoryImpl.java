/*
 * Keeps the imsak notification settings in a private SharedPreferences file named "imsak_minutes"
 * under four keys. save writes the active days, notification type, sound URI and sound name in one
 * edit. fetchNotificationSetting reads them back and then may replace the stored sound URI
 * according to the notification type. The deprecated getImsakTime derives an imsak time from a
 * Fajr time and fills in its active days through fillNotificationSetting, which reads the same
 * days key. All readers and the writer must open the same file name and use the same keys, or
 * saved values stop being found.
 */
package com.zenvavio.prayertime.module.notification.repository.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.preference.PreferenceManager;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.module.notification.entity.AlarmActiveDaysEnum;
import com.zenvavio.prayertime.module.notification.entity.ImsakNotification;
import com.zenvavio.prayertime.module.notification.entity.NotificationType;
import com.zenvavio.prayertime.module.notification.repository.ImsakNotificationRepository;
import com.zenvavio.prayertime.module.prayerschedule.entity.ImsakTime;
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerTime;

import javax.inject.Inject;

public class ImsakNotificationRepositoryImpl implements ImsakNotificationRepository {

    /**
     * Opens both the "imsak_minutes" file and the default preferences. It is held as given by the
     * injector and is never replaced after construction.
     */
    protected Context context;

    /**
     * Shared by save and fetchNotificationSetting; renaming one leaves any earlier stored value
     * under the old key unread.
     */
    public static final String SOUND_NAME_PREF_KEY = "IMSAK_SOUND_NAME";
    public static final String SOUND_URI_PREF_KEY = "IMSAK_SOUND_URI";
    public static final String NOTIFICATION_TYPE_PREF_KEY = "IMSAK_NOTIFICATION_TYPE";
    public static final String SELECTED_DAYS_PREF_KEY = "IMSAK_SEL_DAY";


    @Inject
    public ImsakNotificationRepositoryImpl(Context context) {
        this.context = context;
    }

    /**
     * For example, a Fajr time of 05:00 gives an imsak time of 04:50, while date stays 05:00. The
     * result's active days come from preferences, not from the argument.
     */
    @Deprecated
    public ImsakTime getImsakTime(PrayerTime fajrPayerTime) {
        ImsakTime imsakTime = new ImsakTime();
        // Imsak is ten minutes before Fajr; date keeps the Fajr time the schedule is for.
        imsakTime.date = fajrPayerTime.time;
        imsakTime.time = fajrPayerTime.time.minusMinutes(10);
        fillNotificationSetting(imsakTime);
        return imsakTime;
    }

    /**
     * Sets only activeDays on the given object; its times are left as they were.
     */
    @Deprecated
    public void fillNotificationSetting(ImsakTime imsakTime) {
        SharedPreferences defaultImsakPref = context.getSharedPreferences("imsak_minutes", Context.MODE_PRIVATE);

        // A missing key reads as 0, so days never saved still map through getAlarmDaysEnum to
        // whichever value 0 stands for.
        int alarmIntValue = defaultImsakPref.getInt(SELECTED_DAYS_PREF_KEY, 0);

        AlarmActiveDaysEnum alarmActiveDaysEnum = AlarmActiveDaysEnum.getAlarmDaysEnum(alarmIntValue);
        imsakTime.activeDays = alarmActiveDaysEnum;
    }


    @Override
    public void save(ImsakNotification imsakNotification) {
        // Opens the same file that the two readers use, so a later fetch sees these values.
        SharedPreferences defaultImsakPref = context.getSharedPreferences("imsak_minutes", Context.MODE_PRIVATE);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the call does not block. The active days and the notification type are dereferenced,
        // so both must be non-null. Android's putString with a null value removes the key, so a
        // null sound URI or name clears the stored one.
        defaultImsakPref.edit()
                .putInt(SELECTED_DAYS_PREF_KEY, imsakNotification.getAlarmActiveDays().getIntValue())
                .putString(NOTIFICATION_TYPE_PREF_KEY, imsakNotification.getNotificationType().getValue())
                .putString(SOUND_URI_PREF_KEY, imsakNotification.getSoundUri())
                .putString(SOUND_NAME_PREF_KEY, imsakNotification.getSoundName())
                .apply();

    }

    @Override
    public ImsakNotification fetchNotificationSetting() {
        SharedPreferences defaultImsakPref = context.getSharedPreferences("imsak_minutes", Context.MODE_PRIVATE);
        ImsakNotification imsakNotification = new ImsakNotification();

        String soundUri = defaultImsakPref.getString(SOUND_URI_PREF_KEY, null);
        String soundName = defaultImsakPref.getString(SOUND_NAME_PREF_KEY, null);
        // With no type saved yet, the type falls back to NOTIFICATION_ONLY, which also selects the
        // first sound branch below.
        String notificationType = defaultImsakPref.getString(NOTIFICATION_TYPE_PREF_KEY, NotificationType.NOTIFICATION_ONLY.getValue());

        imsakNotification.setSoundUri(soundUri);
        imsakNotification.setSoundName(soundName);
        imsakNotification.setNotificationType(NotificationType.getNotificationType(notificationType));

        // For NOTIFICATION_ONLY and TAKBEER the stored sound URI read above is discarded; any
        // other type keeps the stored URI. The sound name is never replaced here.
        if (imsakNotification.getNotificationType() == NotificationType.NOTIFICATION_ONLY) {
            // Prefers the tone chosen in the app's general prayer notification setting. If none is
            // set, it falls back to the system's default notification sound.
            String defaultSoundUri = PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.prayer_time_notification_tone_pref_key), null);
            if (defaultSoundUri != null) {
                imsakNotification.setSoundUri(defaultSoundUri);
            } else {
                imsakNotification.setSoundUri(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString());
            }
        } else if (imsakNotification.getNotificationType() == NotificationType.TAKBEER) {
            // Always points at the takbeer sound bundled as a raw resource, whatever URI was
            // saved.
            imsakNotification.setSoundUri("android.resource://com.zenvavio.prayertime/raw/takbeer");
        }

        // Uses the same default of 0 as fillNotificationSetting, so both readers agree when
        // nothing has been saved.
        int alarmIntValue = defaultImsakPref.getInt(SELECTED_DAYS_PREF_KEY, 0);

        AlarmActiveDaysEnum alarmActiveDaysEnum = AlarmActiveDaysEnum.getAlarmDaysEnum(alarmIntValue);
        imsakNotification.setAlarmActiveDays(alarmActiveDaysEnum);

        return imsakNotification;
    }

}
