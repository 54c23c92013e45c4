/*
 * Lists the verse display modes, each holding an int value that runs 0, 1, 2 in declaration order.
 * The static initializer creates the entries list and the companion parser together.
 */
package com.zenvavio.quran.kotlin.domain;

import kotlin.enums.EnumEntries;


import xh.AyatViewModeParser;

public enum AyatViewMode {
    REGULAR(0),
    WORD_BY_WORD(1),
    CONTINUOUS(2);
    
    public static final AyatViewModeParser Companion;
    private static final EnumEntries<AyatViewMode> entries$delegate;
    private final int value;

    static {
        AyatViewMode[] $values = values();
        entries$delegate = kotlin.enums.EnumEntriesKt.enumEntries($values);
        Companion = new AyatViewModeParser();
    }

    AyatViewMode(int value) {
        this.value = value;
    }

    public static EnumEntries<AyatViewMode> getEntries() {
        return entries$delegate;
    }

    public final int getValue() {
        return this.value;
    }
}
