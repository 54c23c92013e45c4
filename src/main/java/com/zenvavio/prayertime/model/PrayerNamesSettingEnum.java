/*
 * Maps stored text to a prayer-name style; each constant's string value is its own name, and
 * lookup returns the exact match.
 */
package com.zenvavio.prayertime.model;

public enum PrayerNamesSettingEnum {
    AUTO("AUTO"),

    GENERIC("GENERIC"),

    INDONESIA("INDONESIA"),

    TURKEY("TURKEY"),

    MALAYSIA("MALAYSIA"),

    ARAB("ARAB");

    private String value;

    PrayerNamesSettingEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static PrayerNamesSettingEnum getEnumInstance(String text){
        for(PrayerNamesSettingEnum value : PrayerNamesSettingEnum.values()){
            if(value.getValue().equals(text)){
                return value;
            }
        }
        // Any text with no exact, case-sensitive match, including null, resolves to AUTO.
        return AUTO;
    }

}
