package com.zenvavio.quran.scene.readayatgroup;

import enums.EntryList;
import support.EnumSupport;

enum TajwidTextColorizer$NunSaakinahOrTanwinRule {
    IKHFA,
    IDGHAM_BIGHUNNAH,
    IDGHAM_BILAGHUNNAH,
    IQLAB;

    /**
     * Built once from values(), so entries follow declaration order.
     */
    private static final EntryList entries = EnumSupport.entriesOf(values());

    public static EntryList getEntries() {
        return entries;
    }
}
