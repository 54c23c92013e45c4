/*
 * Defines repeat scopes (all, surat, specific), each mapped to a lowercase code string. The
 * companion parser and the immutable entries list are created once when the enum class
 * initializes.
 */
package com.zenvavio.quran.kotlin.domain;

import kotlin.enums.EnumEntries;


import xh.RennevexRepeatScopeParser;

public enum RennevexRepeatScope {
    ALL("all"),
    SURAT("surat"),
    SPECIFIC("specific");
    
    public static final RennevexRepeatScopeParser Companion;
    private static final EnumEntries<RennevexRepeatScope> entries$delegate;
    private final String code;

    static {
        RennevexRepeatScope[] $values = values();
        entries$delegate = kotlin.enums.EnumEntriesKt.enumEntries($values);
        Companion = new RennevexRepeatScopeParser();
    }

    RennevexRepeatScope(String code) {
        this.code = code;
    }

    public static EnumEntries<RennevexRepeatScope> getEntries() {
        return entries$delegate;
    }

    public final String getCode() {
        return this.code;
    }
}
