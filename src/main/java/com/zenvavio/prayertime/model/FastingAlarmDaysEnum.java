/*
 * Names the days on which a fasting alarm repeats, and converts between these constants and the
 * indexes 0, 1 and 2. Any other index maps to NONE, so getAlarmDaysEnum(5).getIntValue() gives 0;
 * a round trip holds only for 0 to 2.
 */
package com.zenvavio.prayertime.model;

public enum FastingAlarmDaysEnum {
  NONE("NONE"),
  MONDAY_THURSDAY("MONDAY_THURSDAY"),
  EVERYDAY("EVERYDAY");

  private String value;
  private FastingAlarmDaysEnum(String value){
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  public static FastingAlarmDaysEnum getAlarmDaysEnum(int selectedDays) {
    FastingAlarmDaysEnum fade;
    switch (selectedDays) {
      case 0:
        fade = NONE;
        break;
      case 1:
        fade = MONDAY_THURSDAY;
        break;
      case 2:
        fade = EVERYDAY;
        break;
      default:
        fade = NONE;
    }
    return fade;
  }

  public int getIntValue(){
    int i = 0;
    // NONE has no case here and keeps the initial 0.
    switch(this){
      case MONDAY_THURSDAY:
        i = 1;
        break;
      case EVERYDAY:
        i = 2;
        break;
    }
    return i;
  }
}
