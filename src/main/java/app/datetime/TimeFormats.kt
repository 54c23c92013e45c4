/*
 * Turns Joda dates, times and hour/minute counts into display strings using Android resources and
 * the language preference; the functions share no state apart from the compiled time pattern.
 */
package app.datetime

import android.content.Context
import android.preference.PreferenceManager

import com.zenvavio.prayertime.R

import java.text.DateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.regex.Pattern

import kotlin.math.abs

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

object TimeFormats {

    val TIME_PATTERN = Pattern.compile("([0-9]+[:.]+[0-9]+)")

	fun formatDate(context: Context, time: DateTime): String {
		val prefs = PreferenceManager.getDefaultSharedPreferences(context)
		// The preference defaults to "AUTO", which selects the system long date format; any other
		// value becomes the language of the Locale used.
		val lang = prefs.getString(context.getString(R.string.language_setting_key), "AUTO")
		var dateFormat: DateFormat
		if ("AUTO" != lang) {
			dateFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale(lang!!))
		} else {
			dateFormat = android.text.format.DateFormat.getLongDateFormat(context)
		}
		return dateFormat.format(time.toLocalDateTime().toDate())
	}
    fun minutesText(i: Int, context: Context): String {
        // The plural form is chosen from the absolute value, so -3 takes the same form as 3, while
        // the printed number keeps its sign.
        return context.getResources().getQuantityString(R.plurals.prayer_time_minutes_count, abs(i), i)
    }

	fun formatTime(context: Context, time: LocalDateTime): String {
		val mediumTimeFormat = android.text.format.DateFormat.getTimeFormat(context)
		return mediumTimeFormat.format(time.toDate())
	}

	fun durationText(hours: Int, minutes: Int, context: Context): String {
		val resources = context.resources
    val timeStr = ArrayList<String>()

    if (hours > 0) {
        val hoursStr = resources.getQuantityString(R.plurals.prayer_time_hours_short_count, hours, hours)
        timeStr.add(hoursStr)
    }

    if (minutes > 0) {
        // When hours are shown, minutes use the short plural; e.g. 1 and 5 give short hours and
        // short minutes joined by a space, while 0 and 0 give an empty string.
        val minutesRes = if (hours > 0) R.plurals.prayer_time_minutes_short_count else R.plurals.prayer_time_minutes_count
        val minutesStr = resources.getQuantityString(minutesRes, minutes, minutes)
        timeStr.add(minutesStr)
    }
    return timeStr.joinToString(" ")
	}

	fun dayName(context: Context, date: LocalDate): String {
		// Joda numbers weekdays from 1 for Monday through 7 for Sunday.
		return when (date.dayOfWeek) {
			1 -> context.getString(R.string.monday)
			2 -> context.getString(R.string.tuesday)
			3 -> context.getString(R.string.wednesday)
			4 ->context.getString(R.string.thursday)
			5 -> context.getString(R.string.friday)
			6 -> context.getString(R.string.saturday)
			7 -> context.getString(R.string.sunday)
			else -> ""
		}
	}

    fun extractTime(time: String): String {
        val matcher = TIME_PATTERN.matcher(time)
       	// Returns the first run of digits, separator and digits, e.g. "05:12" from "Fajr 05:12
       	// PM"; without a match the input comes back unchanged.
       	return if (matcher.find()) {
			try{
         		 matcher.group(1)
       		} catch (t: Exception) {
            	time
        	}
		} else time
    }
}
