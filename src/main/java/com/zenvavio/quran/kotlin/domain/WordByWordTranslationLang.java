package com.zenvavio.quran.kotlin.domain;

import el.a_2;

import s6.m0_2;

import xh.WordByWordTranslationLangParser;

/**
 * Only two languages are offered, and their codes equal those of TranslationLang INDONESIA and
 * ENGLISH.
 */
public enum WordByWordTranslationLang {
    INDONESIA("id"),
    ENGLISH("en");
    
    public static final WordByWordTranslationLangParser Companion;
    private static final a_2 entries$delegate;
    private final String code;

    static {
        WordByWordTranslationLang[] $values = values();
        entries$delegate = m0_2.h($values);
        Companion = new WordByWordTranslationLangParser();
    }

    WordByWordTranslationLang(String code) {
        this.code = code;
    }

    public static a_2 getEntries() {
        return entries$delegate;
    }

    public final String getCode() {
        return this.code;
    }
}
