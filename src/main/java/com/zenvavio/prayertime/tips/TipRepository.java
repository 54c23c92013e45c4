/*
 * Keeps whether the app manager tip was dismissed as one boolean in the default SharedPreferences.
 * A missing key reads as false, so the tip counts as not dismissed until
 * setAppManagerTipDissmissed has run.
 */
package com.zenvavio.prayertime.tips;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class TipRepository {

    private static String PREF_APP_MANAGER_TIP_DISMISSED = "app_manager_tip_dismissed";

    private Context context;
    public TipRepository(Context context) {
        this.context = context;
    }

    public boolean isAppManagerTipDismissed() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        return sharedPreferences.getBoolean(PREF_APP_MANAGER_TIP_DISMISSED, false);
    }

    public void setAppManagerTipDissmissed() {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(PREF_APP_MANAGER_TIP_DISMISSED, true)
                .apply();
    }
}
