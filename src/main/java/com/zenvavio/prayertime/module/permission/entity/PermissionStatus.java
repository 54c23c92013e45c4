package com.zenvavio.prayertime.module.permission.entity;

import enums.EnumEntries;

import util.ErrorReporter;

public enum PermissionStatus {
    GRANTED,
    DENIED,
    USE_MANUAL_LOCATION;

    /**
     * Built once from values(), so entries follow declaration order; reordering constants reorders
     * them.
     */
    private static final EnumEntries $ENTRIES = ErrorReporter.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
