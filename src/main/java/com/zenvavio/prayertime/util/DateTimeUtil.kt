/*
 * Formats Joda-Time, java.util.Date and Calendar values for display and turns weekday numbers or
 * DayOfWeek values into localized string resources. The date formatters read a language value from
 * the default shared preferences on every call. The value "AUTO", which is also the default when
 * nothing is stored, selects the device's long date format. Any other value builds a long
 * java.text format for that locale. formatTimeRemaining builds a short countdown label, and
 * removeAmPm cuts a time string down to its first digits-separator-digits run. The only shared
 * state is one precompiled regex.
 */
package com.zenvavio.prayertime.util

import android.content.Context
import android.preference.PreferenceManager
import com.zenvavio.prayertime.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

object DateTimeUtil {
    /**
     * The DateTime goes through toLocalDateTime first, so its wall-clock fields are kept and then
     * re-read as a java.util.Date in the JVM default zone.
     */
    fun formatDateInLocale(context: Context, dateTime: DateTime): String {
        val temp = PreferenceManager.getDefaultSharedPreferences(context).getString(
            context.getString(R.string.language_setting_key),
            "AUTO"
        )
        // Style 1 is DateFormat.LONG, and the stored value is used as a language code. For
        // example, "ar" gives Arabic long dates while "AUTO" follows the device settings.
        val dateFormat: DateFormat =
            if ("AUTO" != temp) DateFormat.getDateInstance(1, Locale(temp))
            else android.text.format.DateFormat.getLongDateFormat(context)
        return dateFormat.format(dateTime.toLocalDateTime().toDate())
    }

    fun formatDateInLocale(context: Context, date: LocalDate): String {
        val temp = PreferenceManager.getDefaultSharedPreferences(context).getString(
            context.getString(R.string.language_setting_key),
            "AUTO"
        )
        val dateFormat: DateFormat =
            if ("AUTO" != temp) DateFormat.getDateInstance(1, Locale(temp))
            else android.text.format.DateFormat.getLongDateFormat(context)
        // LocalDate.toDate yields midnight of that date in the default zone, and only the date
        // part is printed.
        return dateFormat.format(date.toDate())
    }

    @JvmStatic
    fun formatTimeInLocale(context: Context?, dateTime: LocalDateTime): String {
        // Android's getTimeFormat follows the device's 12/24-hour setting, so the same time may
        // show as "7:30 PM" or "19:30".
        return android.text.format.DateFormat.getTimeFormat(context).format(dateTime.toDate())
    }

    @JvmStatic
    fun formatTimeRemaining(context: Context, hours: Int, minutes: Int): String {
        val sb = StringBuilder()
        if (hours > 0) {
            // The number is formatted with the default locale, so its digits follow the device
            // locale rather than always being Latin.
            sb.append("${String.format(Locale.getDefault(), "%1\$d", hours)} ")
            if (hours == 1) sb.append("${context.getString(R.string.prayer_time_hour_short)} ")
            else sb.append("${context.getString(R.string.prayer_time_hours_short)} ")
        }

        // Minutes use the short labels when hours precede them and the full labels when they stand
        // alone.
        if (minutes > 0 && hours > 0) {
            sb.append("${String.format(Locale.getDefault(), "%1\$d", minutes)} ")
            if (minutes == 1) sb.append("${context.getString(R.string.prayer_time_minute_short)} ")
            else sb.append("${context.getString(R.string.prayer_time_minutes_short)} ")
        } else if (minutes > 0) {
            sb.append("${String.format(Locale.getDefault(), "%1\$d", minutes)} ")
            if (minutes == 1) sb.append("${context.getString(R.string.prayer_time_minute)} ")
            else sb.append("${context.getString(R.string.prayer_time_minutes)} ")
        }

        // Each part appends a trailing space. Trimming characters up to ' ' removes the last one.
        return sb.toString().trim { it <= ' ' }
    }

    /**
     * Matches one or more digits, then one or more ':' or '.', then one or more digits, for
     * example "7:30" or "19.05".
     */
    private val timePattern = Pattern.compile("([0-9]+[:.]+[0-9]+)")

    @JvmStatic
    fun removeAmPm(time: String): String {
        val matcher = timePattern.matcher(time)
        if (matcher.find()) {
            return try {
                matcher.group(1)
            } catch (ignored: Exception) {
                time
            }
        }
        return time
    }

    /**
     * Uses ISO numbering with Monday=1 through Sunday=7. Any other number yields an empty string.
     */
    fun getDayName(context: Context, dayOfWeek: Int): String {
        return when (dayOfWeek) {
            1 -> context.getString(R.string.monday)
            2 -> context.getString(R.string.tuesday)
            3 -> context.getString(R.string.wednesday)
            4 -> context.getString(R.string.thursday)
            5 -> context.getString(R.string.friday)
            6 -> context.getString(R.string.saturday)
            7 -> context.getString(R.string.sunday)
            else -> ""
        }
    }

    /**
     * Uses Sunday-first numbering, matching java.util.Calendar.DAY_OF_WEEK where SUNDAY is 1.
     * Out-of-range numbers give an empty string.
     */
    fun getDayNameSunIsOne(context: Context, dayOfWeek: Int): String {
        return when (dayOfWeek) {
            1 -> context.getString(R.string.sunday)
            2 -> context.getString(R.string.monday)
            3 -> context.getString(R.string.tuesday)
            4 -> context.getString(R.string.wednesday)
            5 -> context.getString(R.string.thursday)
            6 -> context.getString(R.string.friday)
            7 -> context.getString(R.string.saturday)
            else -> ""
        }
    }

    /**
     * Sunday-first numbering, but it returns the *_ar_latin day resources instead of the regular
     * names.
     */
    fun getDayNameHijriSunIsOne(context: Context, dayOfWeek: Int): String {
        return when (dayOfWeek) {
            1 -> context.getString(R.string.sun_ar_latin)
            2 -> context.getString(R.string.mon_ar_latin)
            3 -> context.getString(R.string.tue_ar_latin)
            4 -> context.getString(R.string.wed_ar_latin)
            5 -> context.getString(R.string.thu_ar_latin)
            6 -> context.getString(R.string.fri_ar_latin)
            7 -> context.getString(R.string.sat_ar_latin)
            else -> ""
        }
    }

    /**
     * Monday-first counterpart of the *_ar_latin lookup, so 1 maps to mon_ar_latin and 7 to
     * sun_ar_latin.
     */
    fun getDayNameHijriMonIsOne(context: Context, dayOfWeek: Int): String {
        return when (dayOfWeek) {
            1 -> context.getString(R.string.mon_ar_latin)
            2 -> context.getString(R.string.tue_ar_latin)
            3 -> context.getString(R.string.wed_ar_latin)
            4 -> context.getString(R.string.thu_ar_latin)
            5 -> context.getString(R.string.fri_ar_latin)
            6 -> context.getString(R.string.sat_ar_latin)
            7 -> context.getString(R.string.sun_ar_latin)
            else -> ""
        }
    }

    fun getDayName(context: Context, date: LocalDate): String {
        // Joda's getDayOfWeek returns ISO values 1 (Monday) to 7 (Sunday), so a valid date always
        // lands in a named branch.
        return when (date.getDayOfWeek()) {
            1 -> context.getString(R.string.monday)
            2 -> context.getString(R.string.tuesday)
            3 -> context.getString(R.string.wednesday)
            4 -> context.getString(R.string.thursday)
            5 -> context.getString(R.string.friday)
            6 -> context.getString(R.string.saturday)
            7 -> context.getString(R.string.sunday)
            else -> ""
        }
    }

    fun getDayShortName(context: Context, dayOfWeek: DayOfWeek): String {
        // The when covers every enum constant, so it needs no else branch.
        return when (dayOfWeek) {
            DayOfWeek.MONDAY -> context.getString(R.string.monday_short)
            DayOfWeek.TUESDAY -> context.getString(R.string.tuesday_short)
            DayOfWeek.WEDNESDAY -> context.getString(R.string.wednesday_short)
            DayOfWeek.THURSDAY -> context.getString(R.string.thursday_short)
            DayOfWeek.FRIDAY -> context.getString(R.string.friday_short)
            DayOfWeek.SATURDAY -> context.getString(R.string.saturday_short)
            DayOfWeek.SUNDAY -> context.getString(R.string.sunday_short)
        }
    }

    /**
     * Follows the same preference rule as the other formatDateInLocale overloads but formats a
     * java.util.Date as given. The context must be non-null for the !! to pass.
     */
    fun formatDateInLocale(context: Context?, selectedItem: Date): String? {
        val temp = PreferenceManager.getDefaultSharedPreferences(context).getString(
            context!!.getString(R.string.language_setting_key),
            "AUTO"
        )
        val dateFormat = if ("AUTO" != temp) DateFormat.getDateInstance(1, Locale(temp))
        else android.text.format.DateFormat.getLongDateFormat(context)
        return dateFormat.format(selectedItem)
    }

    fun calendarToLocalDate(calendar: Calendar): LocalDate {
        // Calendar.MONTH is zero-based, hence the +1. A Calendar on 5 March has MONTH=2 and
        // becomes LocalDate(year, 3, 5).
        return LocalDate(
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH] + 1,
            calendar[Calendar.DAY_OF_MONTH]
        )
    }

    fun formatCalendar(calendar: Calendar, strFormat: String): String {
        // A new SimpleDateFormat is built per call, using the default locale and the JVM default
        // time zone rather than the calendar's own zone.
        return SimpleDateFormat(strFormat).format(calendar.time)
    }
}
