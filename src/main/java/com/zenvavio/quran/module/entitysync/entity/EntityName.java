/*
 * Defines the three synced entity kinds BookmarkFolder, AyahBookmark and LastRead, exposed as a
 * cached EnumEntries list in declaration order.
 */
package com.zenvavio.quran.module.entitysync.entity;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum EntityName {
    BookmarkFolder,
    AyahBookmark,
    LastRead;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
