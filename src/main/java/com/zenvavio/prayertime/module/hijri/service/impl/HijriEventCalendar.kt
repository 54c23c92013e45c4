/*
 * Converts Gregorian dates to Hijri dates with a converter built once over the app database, and
 * holds a fixed table of the Hijri events that fall on each day of the year. Keys are "day_month"
 * strings, and each maps to the events of that day, usually one and at most two.
 */
package com.zenvavio.prayertime.module.hijri.service.impl

import android.content.Context
import com.zenvavio.prayertime.database.DatabaseHelper
import com.zenvavio.prayertime.module.hijri.domain.HijriAdjusted
import com.zenvavio.prayertime.module.hijri.domain.HijriAdjustmentFromDb
import com.zenvavio.prayertime.module.hijri.domain.entity.Hijri
import com.zenvavio.prayertime.module.hijri.domain.entity.HijriEventType
import org.joda.time.LocalDate

class HijriEventCalendar (context: Context?) {
    /**
     * Created once per instance from the shared database helper and reused by every toHijri call.
     */
    private val hijriConverter = HijriAdjusted(HijriAdjustmentFromDb(DatabaseHelper.getInstance(context)))

    /**
     * Returns the converter's result for the given date unchanged; nothing is cached here.
     */
    fun toHijri(date: LocalDate): Hijri {
        val hijri = hijriConverter.getHijri(date)
        return hijri
    }

    /**
     * Each key is the unpadded day, an underscore and the month, so day 1 of month 9 is "1_9",
     * never "01_09", and a missing key means no event. Days 13 to 15 carry AYYAMUL_BIDH in every
     * month except 9, and in month 12 day 13 is TASREEQ instead. Day 1 is FIRST_DAY_OF_THE_MONTH
     * except in months 1, 9 and 10, which carry their own events. Only "15_8" and "9_12" list two
     * events. linkedMapOf keeps insertion order, so iteration runs by month, then day, and a
     * repeated key would silently replace the earlier pair.
     */
    val eventsByDate = linkedMapOf(
        "1_1" to listOf(HijriEventType.ISLAMIC_NEW_YEAR),
        "9_1" to listOf(HijriEventType.TASUA),
        "10_1" to listOf(HijriEventType.ASHURA),

        "13_1" to listOf(HijriEventType.AYYAMUL_BIDH),
        "14_1" to listOf(HijriEventType.AYYAMUL_BIDH),
        "15_1" to listOf(HijriEventType.AYYAMUL_BIDH),

        "1_2" to listOf(HijriEventType.FIRST_DAY_OF_THE_MONTH),

        "13_2" to listOf(HijriEventType.AYYAMUL_BIDH),
        "14_2" to listOf(HijriEventType.AYYAMUL_BIDH),
        "15_2" to listOf(HijriEventType.AYYAMUL_BIDH),

        "1_3" to listOf(HijriEventType.FIRST_DAY_OF_THE_MONTH),

        "13_3" to listOf(HijriEventType.AYYAMUL_BIDH),
        "14_3" to listOf(HijriEventType.AYYAMUL_BIDH),
        "15_3" to listOf(HijriEventType.AYYAMUL_BIDH),

        "1_4" to listOf(HijriEventType.FIRST_DAY_OF_THE_MONTH),

        "13_4" to listOf(HijriEventType.AYYAMUL_BIDH),
        "14_4" to listOf(HijriEventType.AYYAMUL_BIDH),
        "15_4" to listOf(HijriEventType.AYYAMUL_BIDH),

        "1_5" to listOf(HijriEventType.FIRST_DAY_OF_THE_MONTH),

        "13_5" to listOf(HijriEventType.AYYAMUL_BIDH),
        "14_5" to listOf(HijriEventType.AYYAMUL_BIDH),
        "15_5" to listOf(HijriEventType.AYYAMUL_BIDH),

        "1_6" to listOf(HijriEventType.FIRST_DAY_OF_THE_MONTH),

        "13_6" to listOf(HijriEventType.AYYAMUL_BIDH),
        "14_6" to listOf(HijriEventType.AYYAMUL_BIDH),
        "15_6" to listOf(HijriEventType.AYYAMUL_BIDH),

        "1_7" to listOf(HijriEventType.FIRST_DAY_OF_THE_MONTH),

        "13_7" to listOf(HijriEventType.AYYAMUL_BIDH),
        "14_7" to listOf(HijriEventType.AYYAMUL_BIDH),
        "15_7" to listOf(HijriEventType.AYYAMUL_BIDH),

        "1_8" to listOf(HijriEventType.FIRST_DAY_OF_THE_MONTH),

        "13_8" to listOf(HijriEventType.AYYAMUL_BIDH),
        "14_8" to listOf(HijriEventType.AYYAMUL_BIDH),
        "15_8" to listOf(HijriEventType.AYYAMUL_BIDH, HijriEventType.NISFU_SYABAN),

        "1_9" to listOf(HijriEventType.RAMADAN_START),
        "21_9" to listOf(HijriEventType.LAST_TEN_RAMADAN),

        "1_10" to listOf(HijriEventType.EID_AL_FITR),
        "2_10" to listOf(HijriEventType.START_OF_SHAWWAL_FASTING),

        "13_10" to listOf(HijriEventType.AYYAMUL_BIDH),
        "14_10" to listOf(HijriEventType.AYYAMUL_BIDH),
        "15_10" to listOf(HijriEventType.AYYAMUL_BIDH),

        "1_11" to listOf(HijriEventType.FIRST_DAY_OF_THE_MONTH),

        "13_11" to listOf(HijriEventType.AYYAMUL_BIDH),
        "14_11" to listOf(HijriEventType.AYYAMUL_BIDH),
        "15_11" to listOf(HijriEventType.AYYAMUL_BIDH),

        "1_12" to listOf(HijriEventType.FIRST_DAY_OF_THE_MONTH),

        "9_12" to listOf(HijriEventType.DAY_OF_ARAFAH, HijriEventType.ARAFAH_FASTING),
        "10_12" to listOf(HijriEventType.EID_AL_ADHA),

        "11_12" to listOf(HijriEventType.TASREEQ_DAY_1),
        "12_12" to listOf(HijriEventType.TASREEQ),
        "13_12" to listOf(HijriEventType.TASREEQ),
        "14_12" to listOf(HijriEventType.AYYAMUL_BIDH),
        "15_12" to listOf(HijriEventType.AYYAMUL_BIDH),

        )
}
