/*
 * Lists the actions a battery guide can offer, each tied to a string resource id used as its
 * label. The label is fixed per constant at construction and read back unchanged by getLabel.
 */
package com.zenvavio.prayertime.module.tips;

import com.zenvavio.prayertime.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GuideAction {

    DEVICE_SETTINGS(R.string.battery_guide_action_device_settings),
    APP_SETTINGS(R.string.battery_guide_action_app_settings),
    BATTERY_OPTIMIZATION(R.string.battery_guide_action_battery_optimization),
    AUTOSTART(R.string.battery_guide_action_autostart);

    private final int label;

    GuideAction(int label) {
        this.label = label;
    }

    public final int getLabel() {
        return label;
    }

    /**
     * Built once when the enum class loads, from values() in declaration order, so DEVICE_SETTINGS
     * is first and AUTOSTART last.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
