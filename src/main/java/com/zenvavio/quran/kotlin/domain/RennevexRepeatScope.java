package com.zenvavio.quran.kotlin.domain;

import el.a_2;

import s6.m0_2;

import xh.RennevexRepeatScopeParser;

/**
 * Each repeat scope has a distinct lowercase code, and getCode returns it unchanged.
 */
public enum RennevexRepeatScope {
    ALL("all"),
    SURAT("surat"),
    SPECIFIC("specific");
    
    public static final RennevexRepeatScopeParser Companion;
    private static final a_2 entries$delegate;
    private final String code;

    static {
        RennevexRepeatScope[] $values = values();
        entries$delegate = m0_2.h($values);
        Companion = new RennevexRepeatScopeParser();
    }

    RennevexRepeatScope(String code) {
        this.code = code;
    }

    public static a_2 getEntries() {
        return entries$delegate;
    }

    public final String getCode() {
        return this.code;
    }
}
