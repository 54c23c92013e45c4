package com.zenvavio.prayertime.module.hijri.domain.entity;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * 34 constants in cycle order; NEW_MOON is ordinal 0 and FULL_MOON 17. Waning crescent has eight
 * steps, the other runs seven.
 */
public enum MoonPhaseEnum {
    NEW_MOON,
    HILAL,
    WAXING_CRESCENT_1,
    WAXING_CRESCENT_2,
    WAXING_CRESCENT_3,
    WAXING_CRESCENT_4,
    WAXING_CRESCENT_5,
    WAXING_CRESCENT_6,
    WAXING_CRESCENT_7,
    FIRST_QUARTER,
    WAXING_GIBBOUS_1,
    WAXING_GIBBOUS_2,
    WAXING_GIBBOUS_3,
    WAXING_GIBBOUS_4,
    WAXING_GIBBOUS_5,
    WAXING_GIBBOUS_6,
    WAXING_GIBBOUS_7,
    FULL_MOON,
    WANING_GIBBOUS_1,
    WANING_GIBBOUS_2,
    WANING_GIBBOUS_3,
    WANING_GIBBOUS_4,
    WANING_GIBBOUS_5,
    WANING_GIBBOUS_6,
    WANING_GIBBOUS_7,
    THIRD_QUARTER,
    WANING_CRESCENT_1,
    WANING_CRESCENT_2,
    WANING_CRESCENT_3,
    WANING_CRESCENT_4,
    WANING_CRESCENT_5,
    WANING_CRESCENT_6,
    WANING_CRESCENT_7,
    WANING_CRESCENT_8;

    public static EnumEntries getEntries() {
        return entries;
    }

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
