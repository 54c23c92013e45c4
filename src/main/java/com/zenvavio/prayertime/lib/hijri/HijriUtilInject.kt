/*
 * Turns Hijri dates into display strings built from day, localized month name and year. A Joda
 * DateTime is first converted to an adjusted Hijri date through a lookup that uses the app's
 * database helper, and that date is then formatted. A range of two Hijri dates is shortened when
 * both dates fall in the same month or the same year.
 */
package com.zenvavio.prayertime.lib.hijri

import android.content.Context
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.database.DatabaseHelper
import com.zenvavio.prayertime.module.hijri.domain.HijriAdjusted
import com.zenvavio.prayertime.module.hijri.domain.HijriAdjustmentFromDb
import com.zenvavio.prayertime.module.hijri.domain.entity.Hijri
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import org.joda.time.DateTime

@Singleton
class HijriUtilInject @Inject constructor(@ApplicationContext val context: Context) {

    fun getHijriDateString(dateTime: DateTime): String {
        // A new HijriAdjusted is built on each call rather than kept in this singleton.
        val hijriAdjusted = HijriAdjusted(HijriAdjustmentFromDb(DatabaseHelper.getInstance(context)))
        val hijriDate = hijriAdjusted.getHijri(dateTime.toLocalDate())

        // The !! throws if getHijri returns null for this date.
        return getHijriDateString(hijriDate!!)
    }

    fun getHijriDateString(hijriDate: Hijri): String {
        // String.format with the default locale can print the day in that locale's digits.
        val day = String.format(Locale.getDefault(), "%1\$d", hijriDate.day)
        val month = getHijriMonthName(hijriDate.month)
        val year = String.format(Locale.getDefault(), "%1\$d", hijriDate.year)

        return "$day $month $year"
    }

    /**
     * Months 1 to 11 map to their own names. Any other value, including 12, 0 or an out-of-range
     * number, gets the dzulhizah string.
     */
    fun getHijriMonthName(month: Int): String {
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
            else -> context.getString(R.string.dzulhizah)
        }
    }

    /**
     * Unlike getHijriDateString, the day and year here come from plain string templates and are
     * not formatted for the locale.
     */
    fun getMultiHijriDateString(context: Context, hijri1: Hijri, hijri2: Hijri? = null): String {
        //single day
        val month = getHijriMonthName(hijri1.month)
        val singleDateString = "${hijri1.day} $month ${hijri1.year}"

        //multi day
        if (hijri2 != null && hijri1 != hijri2) {
            //same month
            if (hijri1.month == hijri2.month) {
                // For example, days 1 and 3 of month 9 in year 1445 give "1-3 <month> 1445", using
                // the first date's year.
                return "${hijri1.day}-${hijri2.day} $month ${hijri1.year}"
            } else {
                //different month
                val endDateMonth = getHijriMonthName(hijri2.month)
                // If the years differ, both years are shown; otherwise the shared year appears
                // once at the end.
                if (hijri1.year != hijri2.year) {
                    return "${hijri1.day} $month ${hijri1.year} - ${hijri2.day} $endDateMonth ${hijri2.year}"
                }
                return "${hijri1.day} $month - ${hijri2.day} $endDateMonth ${hijri1.year}"
            }
        }

        return singleDateString
    }

}
