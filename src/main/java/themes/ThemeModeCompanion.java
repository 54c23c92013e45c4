package themes;

import com.zenvavio.prayertime.module.theme.entity.ThemeMode;

/**
 * The companion of ThemeMode: finds the mode stored under a preference value.
 */
public final class ThemeModeCompanion {

    public ThemeMode fromValue(String value) {
        for (ThemeMode mode : ThemeMode.values()) {
            if (mode.getValue().equals(value)) {
                return mode;
            }
        }
        // An unknown stored value follows the device setting.
        return ThemeMode.USE_DEVICE_SETTINGS;
    }
}
