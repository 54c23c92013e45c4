/*
 * Reads, writes and derives Imsak alarm settings kept in the private "imsak_minutes" preferences
 * file. loadImsakSettings builds an AlarmSettings from the stored type, tone, label and day
 * selection, then replaces the tone for plain notifications and takbeer. saveImsakSettings writes
 * the same four keys back, so both methods must keep matching key names and encodings.
 * createImsakAlarm derives an alarm ten minutes before a given prayer time and reads only the day
 * selection from storage.
 */
package com.zenvavio.prayertime.module.notification.repository.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.preference.PreferenceManager;

import app.notification.AlarmSettings;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.module.notification.entity.AlarmActiveDaysEnum;
import com.zenvavio.prayertime.module.notification.entity.NotificationType;
import com.zenvavio.prayertime.module.prayerschedule.entity.ImsakTime;
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerTime;

import org.joda.time.DateTime;

public final class ImsakNotificationRepository {
    public final Context context;

    public ImsakNotificationRepository(Context context) {
        this.context = context;
    }

    public final AlarmSettings loadImsakSettings() {
        Context context = this.context;
        SharedPreferences prefs = context.getSharedPreferences("imsak_minutes", 0);
        AlarmSettings alarmSettings = new AlarmSettings();

        String ringtone;
        alarmSettings.type = NotificationType.NOTIFICATION_ONLY;
        alarmSettings.tone = prefs.getString("IMSAK_SOUND_URI", null);
        alarmSettings.label = prefs.getString("IMSAK_SOUND_NAME", null);
        // A missing or unrecognised stored type resolves to NOTIFICATION_ONLY through
        // getNotificationType.
        alarmSettings.type = NotificationType.getNotificationType(prefs.getString("IMSAK_NOTIFICATION_TYPE", NotificationType.NOTIFICATION_ONLY.getValue()));
        NotificationType notificationType = alarmSettings.type;
        if (notificationType == NotificationType.NOTIFICATION_ONLY) {
            // Plain notifications use the general prayer time tone, or the system default
            SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            ringtone = defaultPrefs.getString(context.getString(R.string.prayer_time_notification_tone_pref_key), null);
            if (ringtone != null) {
                alarmSettings.tone = ringtone;
            } else {
                // Reached only when no general prayer time tone has been saved.
                alarmSettings.tone = RingtoneManager.getDefaultUri(2).toString();
            }
        } else if (notificationType == NotificationType.TAKBEER) {
            // Takbeer always plays the bundled raw resource and ignores any stored sound URI;
            // ALARM, FULL_ADZAN and NONE keep IMSAK_SOUND_URI as loaded.
            alarmSettings.tone = "android.resource://com.zenvavio.prayertime/raw/takbeer";
        }

        // A missing day selection reads as 0, which maps to NONE.
        alarmSettings.activeDays = AlarmActiveDaysEnum.getAlarmDaysEnum(prefs.getInt("IMSAK_SEL_DAY", 0));
        return alarmSettings;
    }

    public final ImsakTime createImsakAlarm(PrayerTime jadwalSholat) {
        DateTime targetDate = jadwalSholat.time;
        ImsakTime imsakTime = new ImsakTime();
        imsakTime.date = targetDate;
        // For example, a prayer time of 04:30 gives an alarm at 04:20, while date keeps the
        // original 04:30 value.
        imsakTime.time = targetDate.minusMinutes(10);
        SharedPreferences shPref = context.getSharedPreferences("imsak_minutes", 0);
        imsakTime.activeDays = AlarmActiveDaysEnum.getAlarmDaysEnum(shPref.getInt("IMSAK_SEL_DAY", 0));
        return imsakTime;
    }

    public final void saveImsakSettings(AlarmSettings settings) {
        SharedPreferences shPref = context.getSharedPreferences("imsak_minutes", 0);
        SharedPreferences.Editor editor = shPref.edit();
        // Days are stored as their integer position and read back through getAlarmDaysEnum.
        editor.putInt("IMSAK_SEL_DAY", settings.activeDays.getIntValue());
        editor.putString("IMSAK_NOTIFICATION_TYPE", settings.type.getValue());
        editor.putString("IMSAK_SOUND_URI", settings.tone);
        editor.putString("IMSAK_SOUND_NAME", settings.label);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following loadImsakSettings already sees the new values.
        editor.apply();
    }
}
