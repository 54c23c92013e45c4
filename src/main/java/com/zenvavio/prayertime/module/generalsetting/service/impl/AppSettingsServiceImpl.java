/*
 * Stores app-wide settings in the default SharedPreferences, using fixed keys plus a language key
 * taken from a string resource. The imsak flag is written once, from the first country code that
 * arrives. Language and Hijri-feature reads fall back to null or false when nothing has been
 * stored yet.
 */
package com.zenvavio.prayertime.module.generalsetting.service.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenvavio.prayertime.AppConstants;
import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.module.generalsetting.service.AppSettingsService;

import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

public class AppSettingsServiceImpl implements AppSettingsService {

	private SharedPreferences defaultSharedPreferences;
	
	private Context context;

	@Inject
	public AppSettingsServiceImpl(Context context) {
		this.context = context;
		defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
	}
	
	@Override
    public void updateImsakSetting(String countryCode) {
        // The contains check makes the country decision one-time. Once show_imsak2 exists, later
        // calls do nothing, even with a different country code.
        if (!defaultSharedPreferences.contains("show_imsak2")) {
			boolean imsakCountry = AppConstants.IMSAAK_COUNTRY_CODE_LIST.contains(countryCode);
			Timber.d("imsakCountry " + imsakCountry);
			// apply() writes to disk asynchronously, but a read on this SharedPreferences instance
			// sees the new value at once.
			defaultSharedPreferences.edit().putBoolean("show_imsak2", imsakCountry).apply();
		}
	}
	
	@Override
    public boolean shouldShowImsakBasedOnCountry() {
		// Returns false until updateImsakSetting has stored a value.
		return defaultSharedPreferences.getBoolean("show_imsak2", false);
	}
	
	@Override
    public String fetchAppLanguage() {
		// Returns null if no language was ever saved.
		String language = defaultSharedPreferences.getString(context.getString(R.string.language_setting_key), null);
		// "AUTO" is resolved on every call rather than stored. The returned code therefore follows
		// the device locale, for example "en" when the device language is English.
		if (language != null && language.equals("AUTO")) {
            language = Locale.getDefault().getLanguage();
		}
		return language;
	}

	@Override
    public void updateAppLanguage(String languageCode) {
        // Storing "AUTO" here makes fetchAppLanguage follow the device language from then on.
        defaultSharedPreferences.edit().putString(context.getString(R.string.language_setting_key), languageCode).apply();
    }

	@Override
	public boolean hasOpenedHijriFeature() {
		return defaultSharedPreferences.getBoolean("has_opened_hijri_feature", false);
	}

	@Override
	public void setHasOpenedHijriFeature(boolean hasOpenedHijriFeature) {
		defaultSharedPreferences.edit().putBoolean("has_opened_hijri_feature", hasOpenedHijriFeature).apply();
	}
}
