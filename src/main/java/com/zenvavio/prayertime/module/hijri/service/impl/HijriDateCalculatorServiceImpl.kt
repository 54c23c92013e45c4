/*
 * Converts Gregorian dates to Hijri dates through a database-backed adjustment, and builds a
 * day-by-day mapping of a date range in which each day is tagged with Hijri events.
 * generateGregorianHijriMapping calls getHijriDate only for the start date. It then steps the
 * Hijri date with getTomorrowFlattened alongside the Gregorian date, and looks it up again only
 * when the step lands on day 30. Each day's events come from a fixed table keyed by Hijri day and
 * month. Days that have events are also collected into a separate list, in date order.
 */
package com.zenvavio.prayertime.module.hijri.service.impl

import android.content.Context

import com.zenvavio.prayertime.database.DatabaseHelper
import com.zenvavio.prayertime.module.hijri.domain.HijriAdjusted
import com.zenvavio.prayertime.module.hijri.domain.HijriAdjustmentFromDb
import com.zenvavio.prayertime.module.hijri.domain.entity.GregorianHijriData
import com.zenvavio.prayertime.module.hijri.domain.entity.Hijri
import com.zenvavio.prayertime.module.hijri.domain.entity.HijriDay
import com.zenvavio.prayertime.module.hijri.domain.entity.HijriEventType
import com.zenvavio.prayertime.module.hijri.service.HijriDateCalculatorService

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import org.joda.time.LocalDate

class HijriDateCalculatorServiceImpl @Inject constructor(@ApplicationContext val context: Context) :
    HijriDateCalculatorService {

    /**
     * This is built once per instance from the DatabaseHelper singleton, and every Hijri
     * conversion in this class goes through it.
     */
    private val hijriAdjusted = HijriAdjusted(HijriAdjustmentFromDb(DatabaseHelper.getInstance(context)))


    /**
     * Keys are "day_month" with no zero padding, matching the key built in the loop, so day 15 of
     * month 8 is "15_8". A day missing from the table gets no events. Days with two events, such
     * as "15_8" and "9_12", list both in one list.
     */
    private val hijriEventsMap: Map<String, List<HijriEventType>> = mutableMapOf(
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

    /**
     * This delegates directly to the adjusted calculator, so the mapping loop's start date and its
     * day-30 lookups use the same adjustment.
     */
    override fun getHijriDate(date: LocalDate): Hijri {
        return hijriAdjusted.getHijri(date)
    }

    /**
     * endDate must be on or after startDate, because the loop exits only when currentDate equals
     * endDate. The range includes both ends, so equal dates yield exactly one day.
     */
    override fun generateGregorianHijriMapping(
        startDate: LocalDate,
        endDate: LocalDate
    ): GregorianHijriData {

        // The key is LocalDate.toString(), the ISO yyyy-MM-dd form, so callers must look days up
        // with that same format.
        val hijriDates = mutableMapOf<String, HijriDay>()
        val filteredHijriDays = mutableListOf<HijriDay>()

        var currentDate = startDate

        // Only the first Hijri date is calculated in full; every later day starts from the
        // previous day's Hijri value.
        var hijri = getHijriDate(currentDate)

        while (true) {
            val eventKey = "${hijri.day}_${hijri.month}"
            // Check and assign events
            val events: List<HijriEventType> = hijriEventsMap[eventKey] ?: emptyList()

            val hijriDay = HijriDay(
                gregorianDate = currentDate,
                hijriDate = hijri,
                hijriEvents = events
            )

            // This list gives callers the event days in Gregorian order without scanning the whole
            // mapping.
            if(hijriDay.hijriEvents.isNotEmpty()){
                filteredHijriDays.add(hijriDay)
            }

            hijriDates[currentDate.toString()] = hijriDay

            // The end day is recorded before this check, which is what makes the range include its
            // last day.
            if(currentDate.isEqual(endDate)) break

            // Stepping locally avoids calling getHijriDate for every day. currentDate must advance
            // before the day-30 check, so that any new lookup uses the new Gregorian date.
            hijri = hijri.getTomorrowFlattened()
            currentDate = currentDate.plusDays(1)
            // A flattened day 30 may not exist in this month, so recompute from the calendar
            if(hijri.day == 30) hijri = getHijriDate(currentDate)
        }

        // The mapping holds every day in the range, and hijriEvents holds only the days that have
        // at least one event.
        return GregorianHijriData(mapping = hijriDates, hijriEvents = filteredHijriDays)
    }


}
