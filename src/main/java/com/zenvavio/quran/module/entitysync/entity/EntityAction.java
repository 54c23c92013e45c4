package com.zenvavio.quran.module.entitysync.entity;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;


@Keep
public enum EntityAction {
    Create,
    Update,
    Delete;

    private static final EnumEntries<EntityAction> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries<EntityAction> getEntries() {
        return ENTRIES;
    }
}
