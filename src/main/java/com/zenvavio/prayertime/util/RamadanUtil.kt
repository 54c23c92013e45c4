/*
 * Answers calendar questions about today for the prayer schedule. The current local date is
 * converted to a Hijri date, adjusted by values read through the app database. The month and day
 * of that date decide whether it is Ramadan (month 9) or the first day of Shawwal (month 10, day
 * 1). Separate helpers read the imsak display preference and check whether the country code from
 * the chosen method is in a configured list. No state is kept; each call builds its own adjusted
 * converter.
 */
package com.zenvavio.prayertime.util

import android.content.Context
import android.preference.PreferenceManager
import com.zenvavio.prayertime.AppConstants
import com.zenvavio.prayertime.database.DatabaseHelper
import com.zenvavio.prayertime.fragment.PrayerScheduleFragment
import com.zenvavio.prayertime.module.hijri.domain.HijriAdjusted
import com.zenvavio.prayertime.module.hijri.domain.HijriAdjustmentFromDb
import com.zenvavio.prayertime.module.hijri.domain.entity.Hijri
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

object RamadanUtil {

    fun getTodayHijri(context: Context) : Hijri? {
        var todayHijri : Hijri? = null

        // The date is taken in the device's default time zone, so the Hijri day follows local
        // midnight, not UTC.
        val now = DateTime.now(DateTimeZone.forTimeZone(TimeZone.getDefault()))
        val hijriAdjusted =
            HijriAdjusted(HijriAdjustmentFromDb(DatabaseHelper.getInstance(context)))
        todayHijri = hijriAdjusted.getHijri(now.toLocalDate())

        return todayHijri
    }

    fun isRamadhan(context: Context) : Boolean {
        var ramadhan = false
        var todayHijri = getTodayHijri(context)

        if (todayHijri != null) {
            // A null Hijri result counts as not Ramadan.
            if (todayHijri.month == 9) {
                ramadhan = true
            }
        }

        return ramadhan
    }

    fun isIedulFitr(context: Context) : Boolean {
        var iedulfitr = false
        var todayHijri = getTodayHijri(context)

        if (todayHijri != null) {
            // Only day 1 qualifies, e.g. month 10 day 2 returns false.
            if (todayHijri.month == 10 && todayHijri.day == 1) {
                iedulfitr = true
            }
        }

        return iedulfitr
    }

    fun shouldShowImsak(context: Context) : Boolean {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Defaults to false when the preference was never saved.
        return sharedPreferences.getBoolean("show_imsak2", false)
    }

    fun isTargetImsakCountry(context: Context) : Boolean {
        val countryCode = PrayerScheduleFragment.getCountryCodeFromChoosenMethod(context)
        // Contains is an exact match of the code against the configured list.
        return AppConstants.IMSAAK_COUNTRY_CODE_LIST.contains(countryCode)
    }
}
