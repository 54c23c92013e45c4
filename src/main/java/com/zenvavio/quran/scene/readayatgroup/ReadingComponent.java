package com.zenvavio.quran.scene.readayatgroup;

import enums.EntryList;
import support.EnumSupport;

public enum ReadingComponent {
    SURAT,
    JUZ,
    AYAT,
    PAGE;

    /**
     * Built once from values(), so entries follow declaration order.
     */
    private static final EntryList entries = EnumSupport.entriesOf(values());

    public static EntryList getEntries() {
        return entries;
    }
}
