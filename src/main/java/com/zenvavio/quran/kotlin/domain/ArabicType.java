package com.zenvavio.quran.kotlin.domain;

import el.a_2;

import s6.m0_2;

import xh.ArabicTypeParser;

/**
 * Each Arabic script style has its own lowercase code, so a code matches at most one constant.
 */
public enum ArabicType {
    INDOPAK("indopak"),
    REALINDOPAK("realindopak"),
    UTSMANI("utsmani"),
    LPMQ("lpmq");
    
    public static final ArabicTypeParser Companion;
    private static final a_2 entries$delegate;
    private final String code;

    static {
        ArabicType[] $values = values();
        entries$delegate = m0_2.h($values);
        Companion = new ArabicTypeParser();
    }

    ArabicType(String code) {
        this.code = code;
    }

    public static a_2 getEntries() {
        return entries$delegate;
    }

    public final String getCode() {
        return this.code;
    }
}
