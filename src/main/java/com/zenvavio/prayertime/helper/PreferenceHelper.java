/*
 * Seeds defaults into the app's default shared preferences and a separate "pray_notification"
 * preferences file, writing each value only when its key is absent so that values already stored
 * are kept. iniPreference stores the first-use and page-update flags, writes the
 * calculation-method and country-offset defaults, applies the XML defaults, and then calls
 * initNotificationPreferences. The swipe-to-dismiss default depends on the firstUse flag, so
 * iniPreference must run before initNotificationPreferences is called on its own.
 * initNeedUpdatePage also reads both stored flags.
 */
package com.zenvavio.prayertime.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenvavio.prayertime.AppConstants;
import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.model.CalculationMethodEnum;
import com.zenvavio.prayertime.module.notification.entity.NotificationType;
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum;

public class PreferenceHelper {

    private SharedPreferences defaultSharedPreferences;
    /**
     * A single editor is created in the constructor and shared by iniPreference and
     * initNeedUpdatePage.
     */
    private SharedPreferences.Editor editor;
    private Context context;
    boolean needUpdatePage;
    private boolean firstUse;

    public PreferenceHelper(Context context) {
        this.context = context;
        defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = defaultSharedPreferences.edit();
    }

    /**
     * isFirstUse decides the swipe-to-dismiss default, and both flags gate initNeedUpdatePage.
     */
    public void iniPreference(boolean isFirstUse, boolean needUpdatePage) {
        this.firstUse = isFirstUse;
        this.needUpdatePage = needUpdatePage;
        if (!defaultSharedPreferences.contains(context.getString(
                R.string.prayer_time_calculation_method_pref_key))) {
            // Set automatic calculation method for fresh install
            editor.putString(context.getString(R.string.prayer_time_calculation_method_pref_key),
                    CalculationMethodEnum.AUTO.getValue());
        }
        // The value is a JSON object that maps a country code to a string of seven comma-separated
        // integers.
        if(!defaultSharedPreferences.contains("country_specific_offsets")){
            editor.putString("country_specific_offsets", "{\"MY\":\"-1, -1, 1, -1, 0, 0, 0\",\"TR\":\"-2, -7, 7, 4, 0, 9, 2\",\"KW\":\"3, 0, 0, 0, 0, 0, 2\"}");
        }
        // apply updates the in-memory preferences at once, so the setDefaultValues calls that
        // follow see these keys.
        editor.apply();
        // With readAgain false, the main XML defaults are applied only on the first call; the
        // manual correction defaults are read every time and fill only keys that are absent.
        PreferenceManager.setDefaultValues(context, R.xml.preferences, false);
        PreferenceManager.setDefaultValues(context, R.xml.manual_correction_preferences, true);
        initNotificationPreferences();
    }

    private void initNeedUpdatePage(String countryCode) {
        // This runs only on a later use that needs a page update and has never stored the key; a
        // country code in the list stores true, and any other code stores false.
        if (needUpdatePage && !firstUse && !defaultSharedPreferences.contains("show_imsak2")) {
            if (AppConstants.IMSAAK_COUNTRY_CODE_LIST.contains(countryCode)) {
                editor.putBoolean("show_imsak2", true).apply();
            } else {
                editor.putBoolean("show_imsak2", false).apply();
            }
        }
    }

    public void initNotificationPreferences() {
        // Create default notification settings
        SharedPreferences prayerNotif = context.getSharedPreferences("pray_notification", Context.MODE_PRIVATE);
        // The FAJR key acts as the marker for the whole block, so if it already exists, no
        // notification or alarm default is rewritten, even if other keys are missing.
        if (!prayerNotif.contains(PrayerKindEnum.FAJR.getValue())) {
            SharedPreferences.Editor editor = prayerNotif.edit();
            editor.putString(PrayerKindEnum.FAJR.getValue(), NotificationType.NOTIFICATION_ONLY.getValue());
            editor.putString(PrayerKindEnum.SUNRISE.getValue(), NotificationType.NONE.getValue());
            editor.putString(PrayerKindEnum.DHUHR.getValue(), NotificationType.NOTIFICATION_ONLY.getValue());
            editor.putString(PrayerKindEnum.ASR.getValue(), NotificationType.NOTIFICATION_ONLY.getValue());
            editor.putString(PrayerKindEnum.MAGHRIB.getValue(), NotificationType.NOTIFICATION_ONLY.getValue());
            editor.putString(PrayerKindEnum.ISHAA.getValue(), NotificationType.NOTIFICATION_ONLY.getValue());
            editor.putString(PrayerKindEnum.JUMAH.getValue(), NotificationType.NOTIFICATION_ONLY.getValue());
            editor.putString(PrayerKindEnum.FAJR.getValue() + "_ALARM", "");
            editor.putString(PrayerKindEnum.SUNRISE.getValue() + "_ALARM", "");
            editor.putString(PrayerKindEnum.DHUHR.getValue() + "_ALARM", "");
            editor.putString(PrayerKindEnum.ASR.getValue() + "_ALARM", "");
            editor.putString(PrayerKindEnum.MAGHRIB.getValue() + "_ALARM", "");
            editor.putString(PrayerKindEnum.ISHAA.getValue() + "_ALARM", "");
            editor.putString(PrayerKindEnum.JUMAH + "_ALARM", "");
            editor.apply();
        }
        // This is written once and is never overwritten after that.
        if (!defaultSharedPreferences.contains(context.getString(
                R.string.prayer_time_swipe_to_dismiss_pref_key))) {
            // A first use defaults to false, and any other case defaults to true.
            if (firstUse) {

                defaultSharedPreferences.edit()
                        .putBoolean(context.getString(R.string.prayer_time_swipe_to_dismiss_pref_key), false).apply();
            } else {
                defaultSharedPreferences.edit()
                        .putBoolean(context.getString(R.string.prayer_time_swipe_to_dismiss_pref_key), true).apply();
            }
        }
    }
}
