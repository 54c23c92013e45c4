/*
 * Lists the sources a Hijri date can be synced from, each constant's string value being its own
 * name, and builds a static entries collection from values() plus a companion object when the enum
 * loads.
 */
package com.zenvavio.prayertime.module.hijri.domain.entity;

import a.a_2;
import hijri.HijriSyncSettingCompanion;

public enum HijriSyncSetting {
    MANUAL("MANUAL"),
    KEMENAG_RI("KEMENAG_RI"),
    JAKIM("JAKIM"),
    SAUDI("SAUDI"),
    TURKEY("TURKEY"),
    MUHAMMADIYAH("MUHAMMADIYAH");

    private static final dl.a_2 $ENTRIES = a_2.l(values());
    public static final HijriSyncSettingCompanion Companion = new HijriSyncSettingCompanion();
    private final String value;

    HijriSyncSetting(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static dl.a_2 getEntries() {
        return $ENTRIES;
    }
}
