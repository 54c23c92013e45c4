/*
 * Limits word-by-word translation to Indonesian and English, with codes "id" and "en" that match
 * the same languages in TranslationLang. A companion parser and the entries list are created in
 * the static initializer.
 */
package com.zenvavio.quran.kotlin.domain;

import kotlin.enums.EnumEntries;


import xh.WordByWordTranslationLangParser;

public enum WordByWordTranslationLang {
    INDONESIA("id"),
    ENGLISH("en");
    
    public static final WordByWordTranslationLangParser Companion;
    private static final EnumEntries<WordByWordTranslationLang> entries$delegate;
    private final String code;

    static {
        WordByWordTranslationLang[] $values = values();
        entries$delegate = kotlin.enums.EnumEntriesKt.enumEntries($values);
        Companion = new WordByWordTranslationLangParser();
    }

    WordByWordTranslationLang(String code) {
        this.code = code;
    }

    public static EnumEntries<WordByWordTranslationLang> getEntries() {
        return entries$delegate;
    }

    public final String getCode() {
        return this.code;
    }
}
