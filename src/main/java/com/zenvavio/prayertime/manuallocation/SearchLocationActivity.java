/*
 * Hosts a SearchLocationFragment in a single-fragment screen, loading the saved language before
 * reading the title string and before the base onCreate, so the title appears in that language.
 */
package com.zenvavio.prayertime.manuallocation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zenvavio.prayertime.R;

import com.zenvavio.prayertime.util.AppUtil;

import base.SingleFragmentActivity;

public class SearchLocationActivity extends SingleFragmentActivity {

	@Override
	public final Fragment createFragment() {
		return new SearchLocationFragment();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		AppUtil.loadLanguageSetting(this);
		setTitle(getString(R.string.location_picker_add_location));
		super.onCreate(savedInstanceState);
	}
}
