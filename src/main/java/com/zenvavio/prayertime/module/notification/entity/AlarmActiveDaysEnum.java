/*
 * Three alarm day options stored as integer positions 0 to 2. getAlarmDaysEnum and getIntValue are
 * inverse mappings, so saving getIntValue and reading it back restores the same constant.
 */
package com.zenvavio.prayertime.module.notification.entity;

public enum AlarmActiveDaysEnum {
    NONE("NONE"),
    MONDAY_THURSDAY("MONDAY_THURSDAY"),
    EVERYDAY("EVERYDAY");

    private String value;

    AlarmActiveDaysEnum(String value) {
        this.value = value;
    }

    public static AlarmActiveDaysEnum getAlarmDaysEnum(int position){
        switch (position){
            case 0 :
                return NONE;
            case 1 :
                return MONDAY_THURSDAY;
            case 2 :
                return EVERYDAY;
            // Out-of-range positions such as -1 or 3 fall back to NONE rather than throwing.
            default:
                return NONE;
        }
    }

    public int getIntValue(){
        switch (this){
            case NONE:
                return 0;
            case MONDAY_THURSDAY:
                return 1;
            case EVERYDAY:
                return 2;
            default:
                return 0;
        }
    }

    public String getValue() {
        return value;
    }

}
