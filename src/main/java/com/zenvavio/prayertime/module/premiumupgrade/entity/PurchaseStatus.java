/*
 * Enumerates three purchase outcomes; getEntries returns a list of the constants built once from
 * values() at class load.
 */
package com.zenvavio.prayertime.module.premiumupgrade.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PurchaseStatus {
    PURCHASED,
    CANCELED,
    PENDING;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
