/*
 * Handles switch toggles in the display mode sheet: mode 0 drives Arabic text, mode 1 translation,
 * and any other value transliteration. Each branch sets the matching live value on the sheet's
 * view model, writes the same boolean to SharedPreferences under a key read from string resources,
 * and then calls sendResult on the sheet.
 */
package com.zenvavio.quran.scene.readayatgroup.displaymode;

import android.content.Context;
import android.content.SharedPreferences;

import app.settings.SettingsReader;
import android.widget.CompoundButton;

import com.zenvavio.prayertime.R;

public final class DisplayModeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final DisplayModeBottomSheet sheet;

    /**
     * Chooses which setting this toggle drives; it is fixed at construction.
     */
    public final int mode;

    public DisplayModeCheckedListener(DisplayModeBottomSheet sheet, int type) {
        super();
        this.mode = type;
        this.sheet = sheet;
    }

    @Override
    public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
        switch (this.mode) {
            case 0: {
                DisplayModeBottomSheet fragment = this.sheet;
                DisplayModeViewModel vm = fragment.getViewModel();
                // The live value is updated first, so observers of the view model see the new
                // state before the preference is written.
                vm.getArabicEnabled().setValue(isChecked);
                SettingsReader settings = vm.getSettings();
                SharedPreferences sp = settings.getPrefs();
                Context context = settings.getContext();
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so readers of these SharedPreferences already see the value when
                // sendResult runs.
                sp.edit().putBoolean(context.getString(R.string.show_arabic_pref_key), isChecked).apply();
                fragment.sendResult();
                break;
            } case 1: {
                DisplayModeBottomSheet fragment = this.sheet;
                DisplayModeViewModel vm2 = fragment.getViewModel();
                vm2.getTranslationEnabled().setValue(isChecked);
                SettingsReader settings2 = vm2.getSettings();
                SharedPreferences sp2 = settings2.getPrefs();
                Context context2 = settings2.getContext();
                sp2.edit().putBoolean(context2.getString(R.string.show_translation_pref_key), isChecked).apply();
                fragment.sendResult();
                break;
            } default: {
                DisplayModeBottomSheet fragment = this.sheet;
                DisplayModeViewModel vm3 = fragment.getViewModel();
                vm3.getTransliterationEnabled().setValue(isChecked);
                SettingsReader settings3 = vm3.getSettings();
                SharedPreferences sp3 = settings3.getPrefs();
                Context context3 = settings3.getContext();
                sp3.edit().putBoolean(context3.getString(R.string.show_transliteration_pref_key), isChecked).apply();
                fragment.sendResult();
            }
        }
    }
}
