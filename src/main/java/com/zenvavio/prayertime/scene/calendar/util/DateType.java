/*
 * Two date kinds, HIJRI and MASEHI, with an entries list built once from values() at class load.
 */
package com.zenvavio.prayertime.scene.calendar.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DateType {
    HIJRI,
    MASEHI;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
