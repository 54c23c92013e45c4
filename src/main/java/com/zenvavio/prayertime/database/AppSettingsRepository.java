/*
 * Keeps the show-imsak flag in default shared preferences and switches it on the first time an
 * imsak country code is seen.
 */
package com.zenvavio.prayertime.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.zenvavio.prayertime.PrayerTimeConstants;

public class AppSettingsRepository {
    private SharedPreferences defaultSharedPreferences;
    private Context context;

    public AppSettingsRepository(Context context){
        this.context = context;
        defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The flag is written only while it is still false, so it never goes back to false through
     * this method: "MY" stores true, and a later "US" leaves it true.
     */
    public void updateImsakSetting(String countryCode) {
        if(!shouldShowImsakBasedOnCountry()){
            boolean imsakCountry = PrayerTimeConstants.IMSAAK_COUNTRY_CODE_LIST.contains(countryCode);
            Log.d("AppSettingsRepository", "imsakCountry " + imsakCountry);
            defaultSharedPreferences.edit().putBoolean(PrayerTimeConstants.SHOW_IMSAK, imsakCountry).apply();
        }
    }

    public boolean shouldShowImsakBasedOnCountry() {
        // This returns false when the key has never been written.
        return defaultSharedPreferences.getBoolean(PrayerTimeConstants.SHOW_IMSAK, false);
    }

}
