/*
 * Names two Hijri event categories, each with a string value. ISLAMIC_HOLYDAY's value matches its
 * name, but FASTING's value is "Fasting", so lookups by value and by name() differ in case.
 */
package com.zenvavio.prayertime.module.hijri.domain.entity;

import kotlin.enums.EnumEntries;

import eventenum.EventEnumCompanion;

import kotlin.enums.EnumEntriesKt;

public enum EventEnum {
    ISLAMIC_HOLYDAY("ISLAMIC_HOLYDAY"),
    FASTING("Fasting");

    private final String value;

    private EventEnum(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    public static final EventEnumCompanion Companion = new EventEnumCompanion();
    public static final String PARCELABLE_CONST = "prayer_kind";
}
