/*
 * Stores the app manager tip dismissal as a boolean flag in the default shared preferences of the
 * injected Context.
 */
package com.zenvavio.prayertime.module.tips;

import android.content.Context;
import android.preference.PreferenceManager;

import javax.inject.Inject;

public class TipRepositoryImpl implements TipRepository {
    private static String PREF_APP_MANAGER_TIP_DISMISSED = "app_manager_tip_dismissed2";
    private Context context;

    @Inject
    public TipRepositoryImpl(Context context) {
        this.context = context;
    }

    @Override
    public boolean isAppManagerTipDismissed() {
        // Returns false until the flag has been written once.
        return  PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_APP_MANAGER_TIP_DISMISSED, false);
    }

    @Override
    public void setAppManagerTipDissmissed() {
        // apply() changes the in-memory preferences at once and saves to disk in the background,
        // so a later read already sees true.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(PREF_APP_MANAGER_TIP_DISMISSED, true)
                .apply();
    }
}
