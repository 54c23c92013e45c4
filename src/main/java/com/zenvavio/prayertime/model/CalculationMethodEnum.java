/*
 * Lists the prayer-time calculation methods, each holding a string value identical to its constant
 * name, and maps a stored string back to its constant.
 */
package com.zenvavio.prayertime.model;

public enum CalculationMethodEnum {

    IMS("IMS"),
    JAKIM("JAKIM"),
    MUIS("MUIS"),
    MWL("MWL"),
    ISNA("ISNA"),
    EGYPT("EGYPT"),
    MAKKAH("MAKKAH"),
    KARACHI("KARACHI"),
    AUTO("AUTO"),
    UOIF("UOIF"),
    FRENCH_15("FRENCH_15"),
    FRENCH_18("FRENCH_18"),
    MOSQUEE_PARIS("MOSQUEE_PARIS"),
    TEHRAN("TEHRAN"),
    JAFARI("JAFARI"),
    QATAR("QATAR"),
    DUBAI("DUBAI"),
    KUWAIT("KUWAIT"),
    MWC("MWC"),
    DIYANET("DIYANET"),
    RUSSIA("RUSSIA"),
    UZBEK("UZBEK"),
    KAZAKH("KAZAKH");

    private String value;

    CalculationMethodEnum(String value){
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Scans values() for an exact, case-sensitive match and falls back to IMS on any miss. For
     * example, "MWL" gives MWL, while "mwl" or null both give IMS, since equals(null) is false.
     */
    public static CalculationMethodEnum getCalculationMethodEnum (String value) {
        for (CalculationMethodEnum calculationMethodEnum : CalculationMethodEnum.values()) {
            if (calculationMethodEnum.getValue().equals(value)) {
                return calculationMethodEnum;
            }
        }
        return IMS;
    }
}
