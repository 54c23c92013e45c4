package com.zenvavio.quran.scene.readayatgroup.displaymode;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.zenvavio.prayertime.R;
import app.support.TaggedHolder;

/**
 * Mode picks the toggle: 0 Arabic, 1 translation, any other transliteration. Each branch updates
 * the LiveData, persists the choice, then refreshes the sheet.
 */
public final class DisplayModeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final DisplayModeBottomSheet sheet;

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
                // The LiveData is updated first, so it holds the new value even while the
                // preference write is still pending.
                vm.arabicEnabled.j(isChecked);
                TaggedHolder settings = vm.settings;
                // settings.secondary must be SharedPreferences and settings.primary a Context, or
                // these casts throw.
                SharedPreferences sp = (SharedPreferences)settings.secondary;
                Context context = (Context)settings.primary;
                // apply() commits asynchronously, so the checked-change callback does not wait on
                // disk.
                sp.edit().putBoolean(context.getString(R.string.show_arabic_pref_key), isChecked).apply();
                fragment.showDisplayModeSheet();
                break;
            } case 1: {
                DisplayModeBottomSheet fragment = this.sheet;
                DisplayModeViewModel vm2 = fragment.getViewModel();
                vm2.translationEnabled.j(isChecked);
                TaggedHolder settings2 = vm2.settings;
                SharedPreferences sp2 = (SharedPreferences)settings2.secondary;
                Context context2 = (Context)settings2.primary;
                sp2.edit().putBoolean(context2.getString(R.string.show_translation_pref_key), isChecked).apply();
                fragment.showDisplayModeSheet();
                break;
            } default: {
                DisplayModeBottomSheet fragment = this.sheet;
                DisplayModeViewModel vm3 = fragment.getViewModel();
                vm3.transliterationEnabled.j(isChecked);
                TaggedHolder settings3 = vm3.settings;
                SharedPreferences sp3 = (SharedPreferences)settings3.secondary;
                Context context3 = (Context)settings3.primary;
                sp3.edit().putBoolean(context3.getString(R.string.show_transliteration_pref_key), isChecked).apply();
                fragment.showDisplayModeSheet();
            }
        }
    }
}
