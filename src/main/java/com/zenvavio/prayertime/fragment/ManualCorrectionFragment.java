/*
 * Shows manual-correction settings for five prayers and keeps each one's summary as a minutes
 * text. It listens for shared-preference changes from onCreate until onDestroy and also fills all
 * five summaries once when the activity is created. Integer seek bar preferences open a custom
 * dialog fragment instead of the parent's default.
 */
package com.zenvavio.prayertime.fragment;

import app.measurement.k2_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.DialogPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import app.daylight.SeekBarPreference;
import app.datetime.TimeFormats;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.lib.IntegerSeekBarPreference;

import u4.r_2;

public class ManualCorrectionFragment extends r_2 implements SharedPreferences.OnSharedPreferenceChangeListener {

    public Context appContext;

    public String fajrKey;
    public String dhuhrKey;
    public String asrKey;
    public String maghribKey;
    public String ishaaKey;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appContext = getActivity().getApplicationContext();
        j(R.xml.manual_correction_preferences);

        ((PreferenceScreen) b.g).f().registerOnSharedPreferenceChangeListener(this);

        // The five keys are string resources and feed both the initial summaries and the change
        // filter below.
        fajrKey = getString(R.string.fajr_manual_correction_pref_key);
        dhuhrKey = getString(R.string.dhuhr_manual_correction_pref_key);
        asrKey = getString(R.string.asr_manual_correction_pref_key);
        maghribKey = getString(R.string.maghrib_manual_correction_pref_key);
        ishaaKey = getString(R.string.ishaa_manual_correction_pref_key);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Fills every summary once, since the listener reacts only to later changes.
        updateSummary(fajrKey);
        updateSummary(dhuhrKey);
        updateSummary(asrKey);
        updateSummary(maghribKey);
        updateSummary(ishaaKey);

    }

    @Override
    public void onDestroy() {
        ((PreferenceScreen) b.g).f().unregisterOnSharedPreferenceChangeListener(this);
        // Runs after the listener registered in onCreate has been removed.
        super.onDestroy();
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // Changes to any other key are ignored; for example, a change to the asr key refreshes
        // only the asr summary.
        if (key.equals(fajrKey)) {
            updateSummary(fajrKey);
        } else if (key.equals(dhuhrKey)) {
            updateSummary(dhuhrKey);
        } else if (key.equals(asrKey)) {
            updateSummary(asrKey);
        } else if (key.equals(maghribKey)) {
            updateSummary(maghribKey);
        } else if (key.equals(ishaaKey)) {
            updateSummary(ishaaKey);
        }
    }

    public final void updateSummary(String prefKey) {
        // Stored values are strings that default to "0". A value like "5" becomes 5 and is
        // formatted by TimeFormats.minutesText, while a non-numeric value makes Integer.parseInt
        // throw NumberFormatException.
        String value = k2_2.a(appContext).getString(prefKey, "0");
        Preference pref = k(prefKey);
        String fixedMinute = TimeFormats.minutesText(Integer.parseInt(value), appContext);
        pref.x(fixedMinute);
    }

    @Override
    public final void n(DialogPreference pref) {
        SeekBarPreference f = null;
        String key = null;
        // Only an IntegerSeekBarPreference gets the custom SeekBarPreference dialog. It receives
        // the preference key as its "key" argument, this fragment as target with request code 9,
        // and the tag "integer_seekbar " followed by the key. Other dialog preferences go to the
        // parent.
        if (pref instanceof IntegerSeekBarPreference) {
            key = ((DialogPreference) pref).l;

            f  = new SeekBarPreference();

            Bundle args = new Bundle();
            args.putString("key", key);
            f.setArguments(args);
            f.setTargetFragment(this, 9);
            f.p(getFragmentManager(), "integer_seekbar " + key);

        } else {
            super.n(pref);
        }
    }

    @Override
    public final void m(String key) {

    }
}
