/*
 * Remembers, in the default SharedPreferences, whether each of two promotional cards has been
 * dismissed. Each mark method sets its flag to true with an asynchronous apply, and nothing here
 * clears a flag, so a card stays closed once it is marked. The is methods return false until the
 * matching mark call.
 */
package com.zenvavio.prayertime.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PromoStatusRepository {
    static private String EZA_ADI_PROMO_CLOSED_PREF_KEY = "EZA_ADI_PROMO_CLOSED";
    static private String REMOVE_ADS_SKU_PREF_KEY = "REMOVE_ADS_SKU_CLOSED";
    private Context context;
    private SharedPreferences sharedPreferences;

    public PromoStatusRepository(Context context) {
        this.context = context;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void markEzaAdiPromoClosed(){
        sharedPreferences.edit().putBoolean(EZA_ADI_PROMO_CLOSED_PREF_KEY, true).apply();
    }

    public boolean isEzaAdiPromoClosed(){
        return sharedPreferences.getBoolean(EZA_ADI_PROMO_CLOSED_PREF_KEY,false);
    }

    public void markRemoveAdsCardClosed(){
        sharedPreferences.edit().putBoolean(REMOVE_ADS_SKU_PREF_KEY, true).apply();
    }

    public boolean isRemoveAdsCardClosed(){
        return sharedPreferences.getBoolean(REMOVE_ADS_SKU_PREF_KEY, false);
    }
}
