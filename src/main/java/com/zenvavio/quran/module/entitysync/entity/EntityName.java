package com.zenvavio.quran.module.entitysync.entity;

import androidx.annotation.Keep;

import el.EnumEntries;

import s6.m0_2;

@Keep
public enum EntityName {
    BookmarkFolder,
    AyahBookmark,
    LastRead;

    private static final EnumEntries ENTRIES = m0_2.h(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
