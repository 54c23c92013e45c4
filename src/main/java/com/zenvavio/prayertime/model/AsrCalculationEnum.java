/*
 * Maps stored text to an Asr calculation option; each constant's string value is its own name, and
 * lookup returns the exact match.
 */
package com.zenvavio.prayertime.model;

public enum  AsrCalculationEnum {
    AUTO("AUTO"),

    STANDARD("STANDARD"),

    HANAFI("HANAFI");

    private String value;

    AsrCalculationEnum(String value) {
        this.value = value;
    }

    public static AsrCalculationEnum getAsrCalculationEnum(String text){
        for(AsrCalculationEnum asrCalculationEnum : AsrCalculationEnum.values()){
            if(asrCalculationEnum.getValue().equals(text)){
                return asrCalculationEnum;
            }
        }
        // Unknown, differently cased or null text falls back to AUTO.
        return AUTO;
    }

    public String getValue() {
        return value;
    }
}
