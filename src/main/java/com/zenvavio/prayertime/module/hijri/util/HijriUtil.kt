/*
 * Turns Hijri dates and event types into display strings, using string resources from the given
 * Context. The DateTime overload of getHijriDateString looks up the Hijri date through
 * HijriAdjusted, which reads adjustments from the app database, and then hands the result to the
 * Hijri overload. Every other formatter starts from a Hijri value and uses getHijriMonthName for
 * the month text. The object keeps no state of its own.
 */
package com.zenvavio.prayertime.module.hijri.util

import android.content.Context
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.database.DatabaseHelper
import com.zenvavio.prayertime.module.hijri.domain.HijriAdjusted
import com.zenvavio.prayertime.module.hijri.domain.HijriAdjustmentFromDb
import com.zenvavio.prayertime.module.hijri.domain.entity.Hijri
import com.zenvavio.prayertime.module.hijri.domain.entity.HijriEventType
import java.util.Locale
import org.joda.time.DateTime
import timber.log.Timber

/**
 * Util for handling hijri date and others
 */
object HijriUtil {

    /**
     * Get hijri date string for a gregorian date time
     */
    fun getHijriDateString(context: Context, dateTime: DateTime): String {
        // Get hijri date for the given date
        val hijriAdjusted = HijriAdjusted(HijriAdjustmentFromDb(DatabaseHelper.getInstance(context)))
        // HijriAdjusted is built anew on every call. The !! throws a NullPointerException if
        // getHijri returns null for this date.
        val todayHijriDate = hijriAdjusted.getHijri(dateTime.toLocalDate())!!

        return getHijriDateString(context, todayHijriDate)
    }

    /**
     * Get hijri date formatted for display
     */
    @JvmStatic
    fun getHijriDateString(context: Context, hijriDate: Hijri): String {
        val day = hijriDate.day
        val month = getHijriMonthName(context, hijriDate.month)

        // Because the default locale is used, the day and year numbers may be written with the
        // device locale's digits.
        val hijriDateStr = String.format(Locale.getDefault(), "%d %s %d", day, month, hijriDate.year)
        Timber.d("getHijriDateString: $hijriDateStr")
        return hijriDateStr
    }

    @JvmStatic
    fun getHijriMonthString(context: Context, hijriDate: Hijri): String {
        var month = getHijriMonthName(context, hijriDate.month)

        // The year is formatted with the default locale, the same way as in getHijriDateString.
        // The result is the month name, a space, then the year.
        val year = String.format(Locale.getDefault(), "%1\$d", hijriDate.year)
        month = String.format("$month $year")
        return month
    }

    /**
     * Months are 1-based, from 1 for R.string.muharram up to 12. Any other number, including 0,
     * gives an empty string, so callers get text such as " 1445" instead of an error.
     */
    fun getHijriMonthName(context: Context, month: Int): String {
        return when (month) {
            1 -> context.getString(R.string.muharram)
            2 -> context.getString(R.string.safar)
            3 -> context.getString(R.string.rabiul_awal)
            4 -> context.getString(R.string.rabiul_akhir)
            5 -> context.getString(R.string.jumadil_awal)
            6 -> context.getString(R.string.jumadil_akhir)
            7 -> context.getString(R.string.rajab)
            8 -> context.getString(R.string.syaban)
            9 -> context.getString(R.string.ramadhan)
            10 -> context.getString(R.string.syawal)
            11 -> context.getString(R.string.dzulqaidah)
            12 -> context.getString(R.string.dzulhizah)
            else -> ""
        }
    }

    /**
     * Only EID_AL_FITR, EID_AL_ADHA and ISLAMIC_NEW_YEAR pass the year into their resource.
     * FIRST_DAY_OF_THE_MONTH passes the month name, and the rest use fixed strings.
     */
    fun getHijriEventName(context: Context, hijri: Hijri, hijriEventType: HijriEventType): String {

        // Any type not listed here falls back to the enum constant's name, so that raw identifier
        // is what gets displayed.
        return when (hijriEventType) {
            HijriEventType.EID_AL_FITR -> {
                context.getString(R.string.event_eid_al_fitr, hijri.year.toString())
            }
            HijriEventType.EID_AL_ADHA -> {
                context.getString(R.string.event_eid_al_adha, hijri.year.toString())
            }
            HijriEventType.AYYAMUL_BIDH -> {
                context.getString(R.string.event_ayyamul_bidh)
            }
            HijriEventType.RAMADAN_START -> {
                context.getString(R.string.event_ramadan_start)
            }
            HijriEventType.DAY_OF_ARAFAH -> {
                context.getString(R.string.event_day_of_arafah)
            }
            HijriEventType.ARAFAH_FASTING -> {
                context.getString(R.string.event_arafah_fasting)
            }
            HijriEventType.NISFU_SYABAN -> {
                context.getString(R.string.event_nisfu_syaban)
            }
            HijriEventType.FIRST_DAY_OF_THE_MONTH -> {
                context.getString(R.string.event_first_day_of_the_month, getHijriMonthName(context, hijri.month))
            }
            HijriEventType.ISLAMIC_NEW_YEAR -> {
                context.getString(R.string.event_islamic_new_year, hijri.year.toString())
            }
            HijriEventType.TASREEQ -> {
                context.getString(R.string.event_tasreeq)
            }
            // TASREEQ_DAY_1 uses the same resource as TASREEQ, so both types display identically.
            HijriEventType.TASREEQ_DAY_1 -> {
                context.getString(R.string.event_tasreeq)
            }
            HijriEventType.TASUA -> {
                context.getString(R.string.event_tasua)
            }
            HijriEventType.ASHURA -> {
                context.getString(R.string.event_day_of_ashura)
            }
            HijriEventType.MAWLID -> {
                context.getString(R.string.event_mawlid)
            }
            HijriEventType.ISRA_MIRAJ -> {
                context.getString(R.string.event_isra_miraj)
            }
            HijriEventType.START_OF_SHAWWAL_FASTING -> {
                context.getString(R.string.event_start_shawwal_fasting)
            }
            HijriEventType.LAST_TEN_RAMADAN -> {
                context.getString(R.string.event_last_ten_ramadan)
            }
            else -> hijriEventType.name
        }
    }

    /**
     * When hijri2 is null or equal to hijri1, only one date is shown. Months are compared without
     * years; a range crossing into a new year shows both years.
     */
    @JvmStatic
    fun getMultiHijriDateString(context: Context, hijri1: Hijri, hijri2: Hijri? = null): String {

        val monthName = HijriUtil.getHijriMonthName(context, hijri1.month)

        var multiDate = "${hijri1.day} $monthName ${hijri1.year}"

        // The comparison hijri1 != hijri2 uses Hijri's equals.
        if (hijri2 != null && hijri1 != hijri2) {
            // If 2 hijri dates are in the same month
            if (hijri1.month == hijri2.month) {
                // Example: days 1 and 3 of month 9 in 1445 give "1-3 <month> 1445". Only hijri1's
                // year is written, even when hijri2 has the same month number in a later year.
                multiDate = "${hijri1.day}-${hijri2.day} $monthName ${hijri1.year}"
            } else {
                val monthName2 = getHijriMonthName(context, hijri2.month)
                if (hijri1.year != hijri2.year) {
                    // Different months in different years return both full dates. For example, day
                    // 29 of month 12 in 1445 and day 1 of month 1 in 1446 give "29 <month 12> 1445
                    // - 1 <month 1> 1446".
                    return "${hijri1.day} $monthName ${hijri1.year} - ${hijri2.day} $monthName2 ${hijri2.year}"
                }
                // When the months differ but the year is the same, the year is written once, at
                // the end.
                multiDate = "${hijri1.day} $monthName - ${hijri2.day} $monthName2 ${hijri1.year}"
            }
        }

        return multiDate
    }
}
