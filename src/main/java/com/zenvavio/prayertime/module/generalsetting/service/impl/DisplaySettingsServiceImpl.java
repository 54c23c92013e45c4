/*
 * Saves and reads on/off flags for four home-screen cards in the default SharedPreferences. Each
 * flag's key comes from a string resource. Every query defaults to true, so a card counts as shown
 * until someone saves false for it. All saves go through one editor created in the constructor.
 */
package com.zenvavio.prayertime.module.generalsetting.service.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.module.generalsetting.service.DisplaySettingsService;

import javax.inject.Inject;

public class DisplaySettingsServiceImpl implements DisplaySettingsService {
	protected Context context;
	protected SharedPreferences layoutSharedPreferences;
	/**
	 * One editor is reused for every save. Each put is followed straight away by apply, so no
	 * change stays pending between calls.
	 */
	SharedPreferences.Editor editor;

	@Inject
	public DisplaySettingsServiceImpl(Context context) {
		this.context = context;
		layoutSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		editor = layoutSharedPreferences.edit();
	}

	@Override
    public boolean isQuoteCardDisplayed() {
		// Default true: the card is shown until false is saved.
		return layoutSharedPreferences.getBoolean(context.getString(R.string.prayer_time_ui_quote_layout_pref_key), true);
	}

	@Override
    public void saveQuoteCardSetting(Boolean quoteLayoutshow) {
		editor.putBoolean(context.getString(R.string.prayer_time_ui_quote_layout_pref_key), quoteLayoutshow).apply();
	}

	@Override
    public boolean isVideoCardDisplayed() {
		// Default true, like the quote card.
		return layoutSharedPreferences.getBoolean(context.getString(R.string.prayer_time_ui_video_layout_pref_key), true);
	}

	@Override
    public void saveVideoCardSetting(Boolean videoLayoutshow) {
		editor.putBoolean(context.getString(R.string.prayer_time_ui_video_layout_pref_key), videoLayoutshow).apply();
	}

	@Override
    public boolean isImsakCardDisplayed() {
		// Default true. This card flag is separate from the country-based imsak setting in
		// AppSettingsService.
		return layoutSharedPreferences.getBoolean(context.getString(R.string.prayer_time_ui_imsak_layout_pref_key), true);
	}

	@Override
    public void saveImsakCardSetting(boolean show) {
		editor.putBoolean(context.getString(R.string.prayer_time_ui_imsak_layout_pref_key), show).apply();
	}

	@Override
	public boolean isFastingProgressCardEnabled() {
		// Default true, so the fasting-progress card counts as enabled until it is turned off.
		return layoutSharedPreferences.getBoolean(context.getString(R.string.prayer_time_ui_fasting_progress_pref_key), true);
	}

	@Override
	public void saveFastingProgressCardSetting(boolean prefValue) {
		// apply() writes to disk asynchronously, but the value is visible to the next read at
		// once.
		editor.putBoolean(context.getString(R.string.prayer_time_ui_fasting_progress_pref_key), prefValue).apply();
	}
}
