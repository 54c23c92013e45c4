/*
 * Tells whether premium is active by reading one integer from the default shared preferences.
 */
package com.zenvavio.lib.adutils;

import android.content.Context;

import androidx.preference.PreferenceManager;

public class PremiumUtil {

    private static final String REMOVE_ADS_STATUS_PREF_KEY = "remove_ads_status";

    private static final int PREMIUM_PURCHASED_STATUS = 2231;

    private static final int PREMIUM_NOT_PURCHASED_STATUS = 1159;

    public static boolean isPremium(Context context) {
        // Only the exact purchased status counts as premium. A missing key falls back to the
        // not-purchased status, and any other stored value also returns false.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(REMOVE_ADS_STATUS_PREF_KEY, PREMIUM_NOT_PURCHASED_STATUS) == PREMIUM_PURCHASED_STATUS;
    }
}
