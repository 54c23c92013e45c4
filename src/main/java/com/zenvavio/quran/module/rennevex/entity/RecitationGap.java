package com.zenvavio.quran.module.rennevex.entity;

import el.EnumEntries;

import recitation.RecitationGapCompanion;

import s6.m0_2;

public enum RecitationGap {
    /**
     * getValue returns these strings, not name(); renaming a constant should leave them as is.
     */
    NONE("NONE"),
    ADD_PAUSE("ADD_PAUSE");

    private static final EnumEntries<RecitationGap> ENTRIES = m0_2.h(values());
    public static final RecitationGapCompanion Companion = new RecitationGapCompanion();

    private final String value;

    RecitationGap(String str) {
        this.value = str;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }

}
