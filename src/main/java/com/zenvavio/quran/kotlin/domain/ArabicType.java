/*
 * Enumerates Arabic script styles, each paired with a lowercase code string. The static
 * initializer builds the entries list from values() and creates the companion parser once.
 * fromCode turns a code back into a constant.
 */
package com.zenvavio.quran.kotlin.domain;

import kotlin.enums.EnumEntries;


import xh.ArabicTypeParser;

public enum ArabicType {
    INDOPAK("indopak"),
    REALINDOPAK("realindopak"),
    UTSMANI("utsmani"),
    LPMQ("lpmq");
    
    public static final ArabicTypeParser Companion;
    private static final EnumEntries<ArabicType> entries$delegate;
    private final String code;

    static {
        ArabicType[] $values = values();
        entries$delegate = kotlin.enums.EnumEntriesKt.enumEntries($values);
        Companion = new ArabicTypeParser();
    }

    ArabicType(String code) {
        this.code = code;
    }

    public static EnumEntries<ArabicType> getEntries() {
        return entries$delegate;
    }

    public final String getCode() {
        return this.code;
    }

    /**
     * Delegates to the companion parser, so the mapping from a code string to a constant is
     * defined there.
     */
    public static ArabicType fromCode(String code) {
        return Companion.fromCode(code);
    }
}
