package com.zenvavio.quran.kotlin.domain;

import el.a_2;

import s6.m0_2;

import xh.TransliterationTypeParser;

/**
 * ENGLISH shares the code "en" with TranslationLang.ENGLISH, so a code alone doesn't say which
 * enum it belongs to.
 */
public enum TransliterationType {
    KEMENAG("kemenag"),
    ENGLISH("en"),
    TURKISH("tr");
    
    public static final TransliterationTypeParser Companion;
    private static final a_2 entries$delegate;
    private final String code;

    static {
        TransliterationType[] $values = values();
        entries$delegate = m0_2.h($values);
        Companion = new TransliterationTypeParser();
    }

    TransliterationType(String code) {
        this.code = code;
    }

    public static a_2 getEntries() {
        return entries$delegate;
    }

    public final String getCode() {
        return this.code;
    }
}
