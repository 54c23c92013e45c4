/*
 * Defines the three change kinds Create, Update and Delete, exposed as a cached EnumEntries list
 * in declaration order.
 */
package com.zenvavio.quran.module.entitysync.entity;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum EntityAction {
    Create,
    Update,
    Delete;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
