package com.zenvavio.prayertime.manuallocation;

import android.os.Bundle;

import androidx.fragment.app.l0_2;

import com.zenvavio.prayertime.R;

import common.MapFactory;

import base.SingleFragmentActivity;

public class SearchLocationActivity extends SingleFragmentActivity {

	@Override
	public final l0_2 createFragment() {
		return new SearchLocationFragment();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate, so map setup and the title are in place before the base
		// activity is created.
		MapFactory.prepareActivity(this);
		setTitle(getString(R.string.location_picker_add_location));
		super.onCreate(savedInstanceState);
	}
}
