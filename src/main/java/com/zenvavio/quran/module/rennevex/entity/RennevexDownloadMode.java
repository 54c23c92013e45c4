/*
 * Two constants, AUTOMATIC and MANUAL_OFFLINE, each carrying a string value spelled exactly like
 * the constant's name, with a cached EnumEntries list in declaration order.
 */
package com.zenvavio.quran.module.rennevex.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RennevexDownloadMode {
    AUTOMATIC("AUTOMATIC"),
    MANUAL_OFFLINE("MANUAL_OFFLINE");

    private static final EnumEntries<RennevexDownloadMode> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String value;

    RennevexDownloadMode(String str) {
        this.value = str;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    /**
     * Returns the same text as name() for both constants, so the two stay interchangeable.
     */
    public final String getValue() {
        return this.value;
    }

}
