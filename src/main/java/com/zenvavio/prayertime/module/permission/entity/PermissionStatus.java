/*
 * Enumerates three permission outcomes, with a read-only list of its constants built once and
 * returned by getEntries.
 */
package com.zenvavio.prayertime.module.permission.entity;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum PermissionStatus {
    GRANTED,
    DENIED,
    USE_MANUAL_LOCATION;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
