/*
 * Lists seventeen kinds of Hijri calendar event with no attached data, so ordinal() follows the
 * declaration order shown.
 */
package com.zenvavio.prayertime.module.hijri.domain.entity;

public enum HijriEventType {
    EID_AL_FITR,
    EID_AL_ADHA,
    AYYAMUL_BIDH,
    RAMADAN_START,
    LAST_TEN_RAMADAN,
    START_OF_SHAWWAL_FASTING,
    DAY_OF_ARAFAH,
    ARAFAH_FASTING,
    NISFU_SYABAN,
    FIRST_DAY_OF_THE_MONTH,
    ISLAMIC_NEW_YEAR,
    TASREEQ_DAY_1,
    TASREEQ,
    TASUA,
    ASHURA,
    MAWLID,
    ISRA_MIRAJ;


}
