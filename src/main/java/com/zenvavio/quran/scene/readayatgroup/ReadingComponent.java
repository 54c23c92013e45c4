/*
 * Four reading scopes. Their entries are built once from values() at class load, and getEntries
 * returns that same object each time.
 */
package com.zenvavio.quran.scene.readayatgroup;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ReadingComponent {
    SURAT,
    JUZ,
    AYAT,
    PAGE;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
