/*
 * Two constants, NONE and ADD_PAUSE, each carrying a string value spelled exactly like the
 * constant's name, with a cached EnumEntries list in declaration order.
 */
package com.zenvavio.quran.module.rennevex.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RecitationGap {
    NONE("NONE"),
    ADD_PAUSE("ADD_PAUSE");

    private static final EnumEntries<RecitationGap> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String value;

    RecitationGap(String str) {
        this.value = str;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    /**
     * Returns the same text as name() for both constants.
     */
    public final String getValue() {
        return this.value;
    }

}
