package com.zenvavio.quran.module.bookmark.entity;

import di.ReadLocationParser;

import el.a_2;

import s6.m0_2;

/**
 * Unlike the other enums, the stored values are uppercase and equal the constant names.
 */
public enum ReadLocation {
    JUZ("JUZ"),
    SURAT("SURAT");
    
    public static final ReadLocationParser Companion;
    private static final a_2 entries$delegate;
    private final String value;

    static {
        ReadLocation[] $values = values();
        entries$delegate = m0_2.h($values);
        Companion = new ReadLocationParser();
    }

    ReadLocation(String value) {
        this.value = value;
    }

    public static a_2 getEntries() {
        return entries$delegate;
    }

    public final String getValue() {
        return this.value;
    }
}
