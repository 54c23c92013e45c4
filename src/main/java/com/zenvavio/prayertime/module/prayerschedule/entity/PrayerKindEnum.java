/*
 * Lists the prayer and related time kinds. Each value string equals its constant name, which
 * PrayerTime relies on when it parcels getValue and restores it with valueOf.
 */
package com.zenvavio.prayertime.module.prayerschedule.entity;

public enum PrayerKindEnum {
    FAJR("FAJR"),
    SUNRISE("SUNRISE"),
    DHUHR("DHUHR"),
    ASR("ASR"),
    MAGHRIB("MAGHRIB"),
    ISHAA("ISHAA"),
    JUMAH("JUMAH"),
    SUHOOR("SUHOOR"),
    IMSAK("IMSAK"),
    DHUHA("DHUHA");

    private String value;

    public static final String PARCELABLE_CONST="prayer_kind";

    private PrayerKindEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    } // accessor
}
