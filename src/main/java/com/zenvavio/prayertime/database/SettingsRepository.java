/*
 * Wraps two notification flags in default shared preferences: one that turns off all notifications
 * and one for vibration. Both keys come from string resources, and the setter pair writes fixed
 * values to the turn-off key.
 */
package com.zenvavio.prayertime.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenvavio.prayertime.R;

public class SettingsRepository {

    private SharedPreferences defaultSharedPreferences;
    private Context context;

    public SettingsRepository(Context context){
        this.context = context;
        defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The default is false, so notifications count as enabled until setAllNotificationsDisabled()
     * runs.
     */
    public boolean isAllNotificationsDisabled(){
        return  defaultSharedPreferences.getBoolean(context.getString(R.string.prayer_time_turn_off_all_notification_pref_key), false);
    }

    public boolean isVibrateOnNotification(){
        // Vibration is off unless the key has been set to true.
        return defaultSharedPreferences.getBoolean(context.getString(R.string.prayer_time_vibrate_pref_key), false);
    }

    /**
     * apply() updates the in-memory value at once and writes to disk in the background, so the
     * next isAllNotificationsDisabled() call already returns true.
     */
    public void setAllNotificationsDisabled(){
        defaultSharedPreferences.edit()
                .putBoolean(context.getString(R.string.prayer_time_turn_off_all_notification_pref_key), true)
                .apply();
    }

    /**
     * This writes false to the same key, which gives the same result as a never-set key.
     */
    public void setAllNotificationsEnable(){
        defaultSharedPreferences.edit()
                .putBoolean(context.getString(R.string.prayer_time_turn_off_all_notification_pref_key), false)
                .apply();
    }
}
