package com.zenvavio.quran.module.rennevex.entity;

import el.EnumEntries;

import recitation.MurattalDownloadModeCompanion;

import s6.m0_2;

public enum RennevexDownloadMode {
    /**
     * getValue returns these strings, not name(); keep them unchanged if a constant is renamed.
     */
    AUTOMATIC("AUTOMATIC"),
    MANUAL_OFFLINE("MANUAL_OFFLINE");

    private static final EnumEntries<RennevexDownloadMode> ENTRIES = m0_2.h(values());
    public static final MurattalDownloadModeCompanion Companion = new MurattalDownloadModeCompanion();

    private final String value;

    RennevexDownloadMode(String str) {
        this.value = str;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }

}
