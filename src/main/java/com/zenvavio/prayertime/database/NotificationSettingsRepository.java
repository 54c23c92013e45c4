/*
 * Reads and writes notification preferences in the default SharedPreferences. Keys come from
 * string resources, except the per-prayer alarm key, which is built from the prayer kind. Boolean
 * flags default to false when never set, and both sound lookups return null when no URI is stored,
 * leaving the fallback to the caller.
 */
package com.zenvavio.prayertime.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum;

import javax.inject.Inject;

public class NotificationSettingsRepository {
    private Context context;
    private SharedPreferences defaultSharedPreferences;

    @Inject
    public NotificationSettingsRepository(Context context){
        this.context = context;
        defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

    }

    public boolean isAllNotificationsDisabled(){
        return defaultSharedPreferences.getBoolean(context.getString(R.string.prayer_time_turn_off_all_notification_pref_key), false);
    }

    public boolean isVibrateOnNotification(){
        return defaultSharedPreferences.getBoolean(context.getString(R.string.prayer_time_vibrate_pref_key), false);
    }

    public boolean isStopAlarmByVolumeButtonsEnabled(){
        return defaultSharedPreferences.getBoolean(context.getString(R.string.dismiss_notification_by_volume_button_pref_key), false);
    }

    @Deprecated
    public void setAllNotificationsDisabled(){
        // Writes asynchronously with apply, unlike updateTurnOffAllNotificationStatus, which
        // commits.
        defaultSharedPreferences.edit().putBoolean(context.getString(R.string.prayer_time_turn_off_all_notification_pref_key), true).apply();
    }

    @Deprecated
    public void setAllNotificationsEnable(){
        defaultSharedPreferences.edit().putBoolean(context.getString(R.string.prayer_time_turn_off_all_notification_pref_key), false).apply();
    }

    /**
     * The value goes into the same key that isAllNotificationsDisabled reads, so passing true
     * makes that method return true. commit writes synchronously, so the value is persisted before
     * this returns.
     */
    public void updateTurnOffAllNotificationStatus(boolean isTurnOn){
        defaultSharedPreferences.edit()
                .putBoolean(context.getString(R.string.prayer_time_turn_off_all_notification_pref_key), isTurnOn)
                .commit();
    }

    public Uri fetchNotificationSoundUri(){
        String uriString = defaultSharedPreferences.getString(context.getString(R.string.prayer_time_notification_tone_pref_key), null);
        if (uriString!=null){
            Uri uri = Uri.parse(uriString);
            return uri;
        }
        else {
            return null;
        }

    }

    public Uri fetchAlarmSoundUri(PrayerKindEnum prayerKindEnum) {

        // The key is the prayer kind's value followed by _ALARM, so a kind whose value is X reads
        // the key X_ALARM.
        String uriString = defaultSharedPreferences.getString(prayerKindEnum.getValue() + "_ALARM", null);
        if (uriString!=null){
            Uri uri = Uri.parse(uriString);
            return uri;
        }
        else {
            return null;
        }
    }
}
