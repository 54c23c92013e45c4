/*
 * Shows the app's preference screen and keeps it in step with the stored values. onCreate loads
 * the preferences XML, stores the key strings, writes a default language and registers this
 * fragment as a change listener. It then removes entries that do not apply to the device's locale
 * or country. Summaries are filled once in onActivityCreated and refreshed in
 * onSharedPreferenceChanged for the changed key. That handler also saves the display-card settings
 * and reschedules notifications, and a language change ends the activity with
 * RESTART_APP_RESULT_CODE. The listener is unregistered in onDestroy.
 */
package com.zenvavio.prayertime.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.util.Log;

import com.github.machinarius.preferencefragment.PreferenceFragment;
import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.database.DisplaySettingsRepository;
import com.zenvavio.prayertime.model.AsrCalculationEnum;
import com.zenvavio.prayertime.model.CalculationMethodEnum;
import com.zenvavio.prayertime.model.PrayerNamesSettingEnum;
import com.zenvavio.prayertime.util.PrayerTimeUtil;
import com.zenvavio.prayertime.util.ServiceUtil;

import java.util.Locale;

public class PrayerCalculationSettingFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Result the hosting activity receives when the language preference changes.
	 */
	public static int RESTART_APP_RESULT_CODE = 77399;

	private String calculationMethodKey;
	private String asrCalculationKey;
	private String languageKey;
	private String prayerNamesKey;
	private String turnOffAllNotifications;
	private String adzanVolumeKey;
	private String swipeSettingKey;
	private String countryCode;
	private String uiQuoteLayoutKey;
	private String uiVideoLayoutKey;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);

		turnOffAllNotifications = getString(R.string.prayer_time_turn_off_all_notification_pref_key);
		calculationMethodKey = getString(R.string.prayer_time_calculation_method_pref_key);
		asrCalculationKey = getString(R.string.prayer_time_asr_calculation_pref_key);
		languageKey = getString(R.string.language_setting_key);
		prayerNamesKey = getString(R.string.prayer_time_prayer_names_setting_pref_key);
		adzanVolumeKey = getString(R.string.prayer_time_adzan_volume_setting_pref_key);
		swipeSettingKey = getString(R.string.prayer_time_swipe_to_dismiss_pref_key);
		uiQuoteLayoutKey = getString(R.string.prayer_time_ui_quote_layout);
		uiVideoLayoutKey = getString(R.string.prayer_time_ui_video_layout);

		countryCode = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("country_code", null);

		// default language setting
		if (!PreferenceManager.getDefaultSharedPreferences(getActivity()).contains(languageKey)) {
			// The default is written before the listener is registered, so storing it does not run
			// the language-change path that finishes the activity.
			PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString(languageKey, "AUTO").apply();
		}
		// Registered after the keys are read and the default language is stored. Any later write to
		// these preferences reaches onSharedPreferenceChanged.
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

		final PreferenceCategory categoryPref = (PreferenceCategory) findPreference(getString(R.string.prayer_time_notification_setting_category));

		final Preference swipeSettingPref = findPreference(swipeSettingKey);

		// The swipe-to-dismiss entry is always taken off the screen, but its key stays in the XML
		// and in stored preferences.
		categoryPref.removePreference(swipeSettingPref);

		// On an Arabic default locale the language selector is removed from its category.
		if (Locale.getDefault().getLanguage().equals("ar")) {
			final PreferenceCategory languageCategoryPref = (PreferenceCategory) findPreference(getString(R.string.prayer_time_language_setting_pref_grouup));
			final Preference languageConfPref = findPreference(languageKey);
			languageCategoryPref.removePreference(languageConfPref);
		}

		// The display category, which holds the quote and video card toggles, is shown only for an
		// Indonesian country code.
		if (!PrayerTimeUtil.isIndonesianCountryCode(getActivity())) {
			final PreferenceCategory displayCategoryPref = (PreferenceCategory) findPreference(getString(R.string.prayer_time_display_setting_pref_group));

			this.getPreferenceScreen().removePreference(displayCategoryPref);

		}

	}

	/**
	 * Each summary helper reads the stored string, turns it into its enum and shows the resolved
	 * label as the preference summary.
	 */
	private void updateCalcMethodPreference() {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		final String selectedMethodName = prefs.getString(calculationMethodKey, null);
		Log.d("prayertime","SELECTED METHOD " + selectedMethodName);
		final CalculationMethodEnum selectedMethod = CalculationMethodEnum.getCalculationMethodEnum(selectedMethodName);
		final Preference calcMethodPref = findPreference(calculationMethodKey);
		calcMethodPref.setSummary(PrayerTimeUtil.resolveCalculationMethod(getActivity(), selectedMethod));
	}

	private void updateAsrCalculationPreference() {

		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		final String selectedAsrMethodName = prefs.getString(asrCalculationKey, null);
		final AsrCalculationEnum asrCalculationMethod =  AsrCalculationEnum.getAsrCalculationEnum(selectedAsrMethodName);
		final Preference asrCalcPref = findPreference(asrCalculationKey);
		asrCalcPref.setSummary(PrayerTimeUtil.resolveAsrCalculation(getActivity(), asrCalculationMethod));
	}

	private void updatePrayerNamesPreference() {

		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		final String selectedVal = prefs.getString(prayerNamesKey, null);
		final PrayerNamesSettingEnum prayerNamesSettingEnum =  PrayerNamesSettingEnum.getEnumInstance(selectedVal);
		final Preference prayerNamesSettingPreference = findPreference(prayerNamesKey);
		prayerNamesSettingPreference.setSummary(PrayerTimeUtil.resolvePrayerNamesSettingTitle(getActivity(), prayerNamesSettingEnum));
	}

	/**
	 * Both card toggles default to true when the key has never been written.
	 */
	private boolean updateQuotePreference() {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		final boolean val = prefs.getBoolean(uiQuoteLayoutKey, true);
		return val;
	}

	private boolean updateVideoPreference() {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		final boolean val = prefs.getBoolean(uiVideoLayoutKey, true);
		return val;
	}

	private void updateAdzanVolumePreference() {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		final String selectedVal = prefs.getString(adzanVolumeKey, null);
		final Preference adzanVolumeSettingPreference = findPreference(adzanVolumeKey);
		adzanVolumeSettingPreference.setSummary(PrayerTimeUtil.resolveAdzanVolumeSettingTitle(getActivity(), selectedVal));
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Writes can arrive after the fragment is detached. Without an activity there is nothing
		// to update, so the change is ignored.
		if (getActivity() == null) {
			return;
		}
		// Only the preference whose key changed gets its summary refreshed.
		if (key.equals(calculationMethodKey)) {
			updateCalcMethodPreference();
		} else if (key.equals(asrCalculationKey)) {
			updateAsrCalculationPreference();
		} else if (key.equals(prayerNamesKey)) {
			updatePrayerNamesPreference();
		} else if (key.equals(adzanVolumeKey)) {
			updateAdzanVolumePreference();
		} else if (key.equals(turnOffAllNotifications)) {
			ServiceUtil.startCreatePrayerAlarmService(getActivity());
		} else if (key.equals(uiQuoteLayoutKey) || key.equals(uiVideoLayoutKey)) {
			DisplaySettingsRepository displaySettingsRepository = new DisplaySettingsRepository(getActivity());
			displaySettingsRepository.saveQuoteCardSetting(updateQuotePreference());
			displaySettingsRepository.saveVideoCardSetting(updateVideoPreference());
		}

		// This check is kept apart from the chain above, and any language change finishes the
		// activity with RESTART_APP_RESULT_CODE.
		if (key.equals(languageKey)) {
			getActivity().setResult(RESTART_APP_RESULT_CODE);
			getActivity().finish();
		}

	}

	/**
	 * The change listener fires only when a value changes, so summaries for the stored values are
	 * filled here once the activity exists.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		updateCalcMethodPreference();
		updateAsrCalculationPreference();
		updatePrayerNamesPreference();
		updateAdzanVolumePreference();
		updateQuotePreference();
		updateVideoPreference();
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in onCreate, so no further changes reach this fragment after
		// it is destroyed.
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
		// The superclass handles the click, but this method always returns false whatever that
		// call reports.
		super.onPreferenceTreeClick(preferenceScreen, preference);
		return false;
	}

}
