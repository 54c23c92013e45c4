/*
 * Finishes the widget settings activity when its dialog is dismissed. A dismissal during a
 * configuration change such as rotation is skipped, because the activity is then being recreated
 * and is not ended.
 */
package com.zenvavio.prayertime.widget;

import android.content.DialogInterface;

public final class SettingsDismissListener implements DialogInterface.OnDismissListener {

    public final WidgetSettingsActivity settingsActivity;

    public SettingsDismissListener(WidgetSettingsActivity settingsActivity) {
        super();
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (!this.settingsActivity.isChangingConfigurations()) {
            this.settingsActivity.finish();
        }

    }
}
