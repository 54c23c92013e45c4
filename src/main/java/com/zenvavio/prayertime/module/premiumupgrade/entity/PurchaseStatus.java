package com.zenvavio.prayertime.module.premiumupgrade.entity;

import enums.EnumEntries;

import util.ErrorReporter;

public enum PurchaseStatus {
    PURCHASED,
    CANCELED,
    PENDING;

    /**
     * Created once from values(), so entries keep declaration order.
     */
    private static final EnumEntries $ENTRIES = ErrorReporter.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
