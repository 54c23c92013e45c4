/*
 * Lists three theme modes, each mapped to a stored string; fromValue hands the reverse lookup to
 * the ThemeModeCompanion.
 */
package com.zenvavio.prayertime.module.theme.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import themes.ThemeModeCompanion;

public enum ThemeMode {
    /**
     * This value differs from the constant name, since USE_DEVICE_SETTINGS stores "USE_DEVICE", so
     * getValue and name() give different strings for it.
     */
    USE_DEVICE_SETTINGS("USE_DEVICE"),
    DARK("DARK"),
    LIGHT("LIGHT");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final ThemeModeCompanion Companion = new ThemeModeCompanion();
    private final String value;

    ThemeMode(String value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }

    public static ThemeMode fromValue(String value) {
        return Companion.fromValue(value);
    }
}
