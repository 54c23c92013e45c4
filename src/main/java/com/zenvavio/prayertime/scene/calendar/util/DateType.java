package com.zenvavio.prayertime.scene.calendar.util;

import kotlin.enums.EnumEntries;

import s6.m0_2;

/**
 * Two date kinds; reordering the constants changes their ordinal() values.
 */
public enum DateType {
    HIJRI,
    MASEHI;

    private static final EnumEntries entries = m0_2.h(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
