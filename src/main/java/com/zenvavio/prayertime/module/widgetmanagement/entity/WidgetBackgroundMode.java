/*
 * Two widget background modes, DYNAMIC and CUSTOM, with an entries list built once from values()
 * at class load.
 */
package com.zenvavio.prayertime.module.widgetmanagement.entity;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum WidgetBackgroundMode {
    DYNAMIC,
    CUSTOM;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
