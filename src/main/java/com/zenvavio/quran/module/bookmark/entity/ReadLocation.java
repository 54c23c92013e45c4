/*
 * Records whether a reading position is located by juz or by surat. Each constant's value string
 * is the same as its own name, so name() and getValue() return the same text. The companion parser
 * and the entries list are built when the class initializes.
 */
package com.zenvavio.quran.module.bookmark.entity;

import di.ReadLocationParser;

import kotlin.enums.EnumEntries;


public enum ReadLocation {
    JUZ("JUZ"),
    SURAT("SURAT");
    
    public static final ReadLocationParser Companion;
    private static final EnumEntries<ReadLocation> entries$delegate;
    private final String value;

    static {
        ReadLocation[] $values = values();
        entries$delegate = kotlin.enums.EnumEntriesKt.enumEntries($values);
        Companion = new ReadLocationParser();
    }

    ReadLocation(String value) {
        this.value = value;
    }

    public static EnumEntries<ReadLocation> getEntries() {
        return entries$delegate;
    }

    public final String getValue() {
        return this.value;
    }
}
