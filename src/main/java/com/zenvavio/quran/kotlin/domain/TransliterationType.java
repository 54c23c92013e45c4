/*
 * Lists the transliteration systems, each with the code string that getCode returns. The companion
 * parser and the immutable entries list are set up once when the enum class initializes.
 */
package com.zenvavio.quran.kotlin.domain;

import kotlin.enums.EnumEntries;


import xh.TransliterationTypeParser;

public enum TransliterationType {
    KEMENAG("kemenag"),
    ENGLISH("en"),
    TURKISH("tr");
    
    public static final TransliterationTypeParser Companion;
    private static final EnumEntries<TransliterationType> entries$delegate;
    private final String code;

    static {
        TransliterationType[] $values = values();
        entries$delegate = kotlin.enums.EnumEntriesKt.enumEntries($values);
        Companion = new TransliterationTypeParser();
    }

    TransliterationType(String code) {
        this.code = code;
    }

    public static EnumEntries<TransliterationType> getEntries() {
        return entries$delegate;
    }

    public final String getCode() {
        return this.code;
    }
}
