package com.zenvavio.quran.module.entitysync.entity;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;


@Keep
public enum EntityName {
    BookmarkFolder,
    AyahBookmark,
    LastRead;

    private static final EnumEntries<EntityName> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries<EntityName> getEntries() {
        return ENTRIES;
    }
}
