/*
 * Alarm repeat options, each with a string value and an integer code of 0, 1 or 2.
 * getAlarmDaysEnum and getIntValue convert between a code and a constant, and ImsakTime writes the
 * string value to a Parcel.
 */
package com.zenvavio.prayertime.model;

public enum AlarmActiveDaysEnum {
    NONE("NONE"),
    MONDAY_THURSDAY("MONDAY_THURSDAY"),
    EVERYDAY("EVERYDAY");

    /**
     * Each value equals the constant's own name, so valueOf(getValue()) returns the same constant,
     * which ImsakTime's parcel reader relies on.
     */
    private String value;

    AlarmActiveDaysEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Codes outside 0 to 2 fall back to NONE.
     */
    public static AlarmActiveDaysEnum getAlarmDaysEnum(int selectedDays) {
        AlarmActiveDaysEnum alarmActiveDaysEnum = NONE;

        switch (selectedDays) {
            case 0:
                alarmActiveDaysEnum = NONE;
                break;
            case 1:
                alarmActiveDaysEnum = MONDAY_THURSDAY;
                break;
            case 2:
                alarmActiveDaysEnum = EVERYDAY;
                break;
        }

        return alarmActiveDaysEnum;
    }

    /**
     * The inverse of getAlarmDaysEnum, so a round trip through the code returns the same constant.
     */
    public int getIntValue() {
        int value = 0;

        switch (this) {
            case NONE:
                value = 0;
                break;
            case MONDAY_THURSDAY:
                value = 1;
                break;
            case EVERYDAY:
                value = 2;
                break;
        }

        return value;
    }
}
