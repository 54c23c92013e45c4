/*
 * Reacts to the three display-mode switches: mode 0 toggles Arabic text, 1 the translation, and
 * any other value the transliteration. Each branch passes the flag to the matching view-model
 * LiveData, saves it to SharedPreferences under a key read from a string resource, then refreshes
 * the sheet's views.
 */
package com.zenvavio.quran.scene.readayatgroup.displaymode;

import android.widget.CompoundButton;

import com.zenvavio.prayertime.R;

import app.settings.SettingsReader;

public final class DisplayModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final DisplayModeBottomSheet sheet;

    public DisplayModeCheckListener(DisplayModeBottomSheet displayModeBottomSheet, int mode) {
        this.mode = mode;
        sheet = displayModeBottomSheet;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (mode) {
            case 0: {
                DisplayModeBottomSheet displayModeBottomSheet = sheet;
                DisplayModeViewModel viewModel = displayModeBottomSheet.getViewModel();
                viewModel.showArabic.j(isChecked);
                SettingsReader settings = viewModel.settingsReader;
                // apply() writes to disk asynchronously, but later reads of the same
                // SharedPreferences in this process already see the new value.
                settings.preferences.edit().putBoolean(settings.context.getString(R.string.show_arabic_pref_key), isChecked).apply();
                displayModeBottomSheet.updateViews();
                return;
            }
            case 1: {
                DisplayModeBottomSheet displayModeBottomSheet2 = sheet;
                DisplayModeViewModel viewModel = displayModeBottomSheet2.getViewModel();
                viewModel.showTranslation.j(isChecked);
                SettingsReader settings = viewModel.settingsReader;
                settings.preferences.edit().putBoolean(settings.context.getString(R.string.show_translation_pref_key), isChecked).apply();
                displayModeBottomSheet2.updateViews();
                return;
            }
            default: {
                DisplayModeBottomSheet displayModeBottomSheet3 = sheet;
                DisplayModeViewModel viewModel = displayModeBottomSheet3.getViewModel();
                // Any mode value other than 0 or 1 reaches this branch.
                viewModel.showTransliteration.j(isChecked);
                SettingsReader settings = viewModel.settingsReader;
                settings.preferences.edit().putBoolean(settings.context.getString(R.string.show_transliteration_pref_key), isChecked).apply();
                displayModeBottomSheet3.updateViews();
                return;
            }
        }
    }
}
