package themes

import com.zenvavio.prayertime.module.theme.entity.ThemeMode

/** Companion of ThemeMode: maps a stored preference value back to its mode. */
class ThemeModeCompanion {
    fun fromValue(value: String): ThemeMode =
        ThemeMode.values().firstOrNull { it.value == value } ?: ThemeMode.USE_DEVICE_SETTINGS
}
