/*
 * Lists the prayer and fasting time kinds; each value string equals its constant name, which lets
 * PrayerTime's parcel code restore a kind with valueOf.
 */
package com.zenvavio.prayertime.model;

public enum PrayerKindEnum {

    FAJR("FAJR"),
    SUNRISE("SUNRISE"),
    DHUHR("DHUHR"),
    ASR("ASR"),
    MAGHRIB("MAGHRIB"),
    ISHAA("ISHAA"),
    JUMAH("JUMAH"),
    SUHOOR("SUHOOR"),
    IMSAK("IMSAK");

    public static final String PARCELABLE_CONST = "prayer_kind";

    private String value;

    PrayerKindEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
