/*
 * Static helpers that turn Joda-Time values into display text: a long date in a language stored in
 * the default shared preferences or in the device format, a time in the device time format, an
 * hours-and-minutes-remaining phrase built from localized unit words, and a time string with AM
 * and PM removed. No state is kept between calls.
 */
package com.zenvavio.prayertime.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenvavio.prayertime.R;

import java.text.DateFormat;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;

public class DateUtil {

    public static String formatDateInLocale(Context context, DateTime dateTime) {

        DateFormat df;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A stored value other than AUTO is passed to Locale as a language code. AUTO, or no
        // stored value, falls back to the system's long date format.
        String languageSettings = preferences.getString(context.getString(R.string.language_setting_key), "AUTO");
        if (!"AUTO".equals(languageSettings)) {
            df = DateFormat.getDateInstance(DateFormat.LONG, new Locale(languageSettings));
        } else {
            df = android.text.format.DateFormat.getLongDateFormat(context);
        }

        // Going through LocalDateTime drops the zone, so the Date keeps the same wall-clock fields
        // in the default zone.
        return df.format(dateTime.toLocalDateTime().toDate());
    }


    public static String formatTimeInLocale(Context context, LocalDateTime localDateTime) {

        DateFormat df = android.text.format.DateFormat.getTimeFormat(context);

        return df.format(localDateTime.toDate());
    }

    public static String formatTimeRemaining(Context context, int hours, int minutes){

        StringBuilder timeRemainingString = new StringBuilder();
        // Zero or negative parts are skipped, so 0 hours and 0 minutes give an empty string. For
        // example, 2 hours and 1 minute give "2 ", the plural hour word, " 1 ", the singular
        // minute word and a trailing space.
        if (hours > 0) {
            timeRemainingString.append(String.format(Locale.getDefault(), "%1$d", hours)).append(" ");
            if (hours == 1) {
                timeRemainingString.append(context.getString(R.string.prayer_time_hour));
            } else {
                timeRemainingString.append(context.getString(R.string.prayer_time_hours));
            }
            timeRemainingString.append(" ");
        }

        if (minutes > 0) {
            timeRemainingString.append(String.format(Locale.getDefault(), "%1$d", minutes)).append(" ");
            if (minutes == 1) {
                timeRemainingString.append(context.getString(R.string.prayer_time_minute));
            } else {
                timeRemainingString.append(context.getString(R.string.prayer_time_minutes));
            }

            timeRemainingString.append(" ");
        }

        return timeRemainingString.toString();
    }


    public static String removeAmPm(String timeWithAmPm) {
        // Only the uppercase markers are replaced, and any space before them stays.
        return timeWithAmPm.replace("AM","").replace("PM","");
    }
}
