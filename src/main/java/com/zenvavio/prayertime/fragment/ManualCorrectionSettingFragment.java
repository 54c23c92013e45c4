/*
 * Displays five per-prayer minute corrections from a preferences XML and keeps each summary
 * showing its current value with a unit word. onCreate loads the preferences, registers this
 * fragment as a change listener and resolves the five keys. onActivityCreated fills every summary
 * once, and each later change to one of those keys refreshes only that summary. Seek-bar
 * preferences open their own dialog fragment.
 */
package com.zenvavio.prayertime.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.lib.IntegerSeekBarPreference;
import com.zenvavio.prayertime.lib.IntegerSeekBarPreferenceDialogFragment;

public class ManualCorrectionSettingFragment extends PreferenceFragmentCompat
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    private Context context;

    private String fajrCorrectionKey;
    private String dhuhrCorrectionKey;
    private String asrCorrectionKey;
    private String maghribCorrectionKey;
    private String ishaaCorrectionKey;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity().getApplicationContext();
        addPreferencesFromResource(R.xml.manual_correction_preferences);
        PreferenceScreen preferenceScreen = getPreferenceScreen();
        SharedPreferences sharedPreferences = preferenceScreen.getSharedPreferences();
        // Paired with the unregister in onDestroy, so the listener stays active for the fragment's
        // whole lifetime, including while stopped.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);

        fajrCorrectionKey = getString(R.string.fajr_manual_correction_pref_key);
        dhuhrCorrectionKey = getString(R.string.dhuhr_manual_correction_pref_key);
        asrCorrectionKey = getString(R.string.asr_manual_correction_pref_key);
        maghribCorrectionKey = getString(R.string.maghrib_manual_correction_pref_key);
        ishaaCorrectionKey = getString(R.string.ishaa_manual_correction_pref_key);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fills every summary from stored values, since the change listener reacts only to later
        // edits.
        updateCorrections();
    }

    @Override
    public void onDestroy() {
        getPreferenceScreen().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    //region SharedPreferences.OnSharedPreferenceChangeListener
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the five correction keys trigger an update; any other key is ignored.
        if (key.equals(fajrCorrectionKey)) {
            updatePrayerCorrection(fajrCorrectionKey);
        } else if (key.equals(dhuhrCorrectionKey)) {
            updatePrayerCorrection(dhuhrCorrectionKey);
        } else if (key.equals(asrCorrectionKey)) {
            updatePrayerCorrection(asrCorrectionKey);
        } else if (key.equals(maghribCorrectionKey)) {
            updatePrayerCorrection(maghribCorrectionKey);
        } else if (key.equals(ishaaCorrectionKey)) {
            updatePrayerCorrection(ishaaCorrectionKey);
        }
    }
    //endregion SharedPreferences.OnSharedPreferenceChangeListener

    private void updateCorrections() {
        updatePrayerCorrection(fajrCorrectionKey);
        updatePrayerCorrection(dhuhrCorrectionKey);
        updatePrayerCorrection(asrCorrectionKey);
        updatePrayerCorrection(maghribCorrectionKey);
        updatePrayerCorrection(ishaaCorrectionKey);
    }

    private void updatePrayerCorrection(String prayerCorrectionKey) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Values are stored as strings; an unset key reads as "0", which gets the singular unit
        // string.
        String minuteCorrection = sharedPreferences.getString(prayerCorrectionKey, "0");
        Preference correctionPref = findPreference(prayerCorrectionKey);
        String summary;
        // Integer.parseInt throws NumberFormatException if a stored value is not a whole number,
        // such as "1.5".
        int correctionInt = Integer.parseInt(minuteCorrection);

        // Values -1, 0 and 1 take the singular unit string and all others the plural; for example
        // "-1" is singular while "-5" and "15" are plural. The stored string, not the parsed
        // number, is shown.
        if (correctionInt >= -1 && correctionInt <= 1) {
            summary = minuteCorrection + " " + context.getString(R.string.prayer_time_minute);
        } else {
            summary = minuteCorrection + " " + context.getString(R.string.prayer_time_minutes);
        }

        // Each of the five keys must exist as a preference in the loaded XML, or findPreference
        // yields null and this call fails.
        correctionPref.setSummary(summary);
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        // The base method handles only the built-in dialog preference types, so this custom type
        // is shown here.
        if (preference instanceof IntegerSeekBarPreference) {
            IntegerSeekBarPreferenceDialogFragment dialogFragment =
                    IntegerSeekBarPreferenceDialogFragment
                            .newInstance(preference.getKey());
            // The dialog gets this fragment as its target; the request code 9 is not read anywhere
            // in this class.
            dialogFragment.setTargetFragment(this, 9);
            dialogFragment.show(getFragmentManager(),
                    "integer_seekbar " + preference.getKey());
        } else {
            super.onDisplayPreferenceDialog(preference);
        }
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {

    }
}
