/*
 * Opens a private SharedPreferences file, named by PreferenceKeys for the given context, once at
 * construction and exposes it as a public final field.
 */
package com.zenvavio.prayertime.module.location.service.impl;

import prefs.PreferenceKeys;

import android.content.Context;
import android.content.SharedPreferences;

public final class LocationPreferences {
    public final SharedPreferences preferences;

    public LocationPreferences(Context context) {
        preferences = context.getSharedPreferences(PreferenceKeys.getPreferencesName(context), Context.MODE_PRIVATE);
    }
}
