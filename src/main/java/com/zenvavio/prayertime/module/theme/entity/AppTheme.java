/*
 * Lists six themes, each holding a string value identical to its constant name, which getValue
 * returns; getEntries gives a list built once from values().
 */
package com.zenvavio.prayertime.module.theme.entity;

import kotlin.enums.EnumEntries;

import themes.AppThemeCompanion;

import kotlin.enums.EnumEntriesKt;

public enum AppTheme {
    FAJR("FAJR"),
    SUNRISE("SUNRISE"),
    DHUHR("DHUHR"),
    ASR("ASR"),
    MAGHRIB("MAGHRIB"),
    ISHA("ISHA");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final AppThemeCompanion Companion = new AppThemeCompanion();
    /**
     * The stored value, for example "ASR" for ASR.
     */
    private final String value;

    AppTheme(String value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
