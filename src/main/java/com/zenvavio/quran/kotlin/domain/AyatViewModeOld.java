/*
 * Enumerates an older set of verse display modes with int values 0 to 3. The companion parser and
 * the entries list are built once in the static initializer.
 */
package com.zenvavio.quran.kotlin.domain;

import kotlin.enums.EnumEntries;


import xh.AyatViewModeOldParser;

public enum AyatViewModeOld {
    ARABIC_ONLY(0),
    ARABIC_AND_TRANSLATION(1),
    TRANSLATION_ONLY(2),
    WORD_BY_WORD(3);
    
    public static final AyatViewModeOldParser Companion;
    private static final EnumEntries<AyatViewModeOld> entries$delegate;
    private final int value;

    static {
        AyatViewModeOld[] $values = values();
        entries$delegate = kotlin.enums.EnumEntriesKt.enumEntries($values);
        Companion = new AyatViewModeOldParser();
    }

    AyatViewModeOld(int value) {
        this.value = value;
    }

    public static EnumEntries<AyatViewModeOld> getEntries() {
        return entries$delegate;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * The three Arabic and translation modes count as regular and WORD_BY_WORD does not, so a
     * newly added constant is non-regular until it is listed here.
     */
    public final boolean isRegularMode() {
        return this == ARABIC_ONLY || this == ARABIC_AND_TRANSLATION || this == TRANSLATION_ONLY;
    }
}
