package com.zenvavio.prayertime.module.widgetmanagement.entity;

import kotlin.enums.EnumEntries;

import s6.m0_2;

/**
 * Two background modes; reordering the constants changes their ordinal() values.
 */
public enum WidgetBackgroundMode {
    DYNAMIC,
    CUSTOM;

    private static final EnumEntries entries = m0_2.h(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
