/*
 * Formats Hijri dates as display text made of the day, a localized month name and the year. A
 * DateTime is reduced to its local date and corrected through HijriAdjusted, using database-backed
 * corrections. The result is then passed to the Hijri overload, which builds the string with month
 * names from string resources.
 */
package com.zenvavio.prayertime.lib.hijri;

import android.content.Context;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.database.DatabaseHelper;

import java.util.Locale;

import org.joda.time.DateTime;

public class HijriUtil {
    /**
     * Only the date part of dateTime is used; the time of day is dropped by toLocalDate. A new
     * adjuster backed by the shared DatabaseHelper is built on every call.
     */
    public static String getHijriDateString(Context context, DateTime dateTime) {

        HijriAdjusted hijriAdjusted = new HijriAdjusted(new HijriAdjustmentFromDb(DatabaseHelper.getInstance(context)));
        Hijri hijriDate = hijriAdjusted.getHijri(dateTime.toLocalDate());

        return getHijriDateString(context, hijriDate);
    }

    public static String getHijriDateString(Context context, Hijri hijriDate) {

        StringBuilder hijriString = new StringBuilder();
        // Numbers are formatted with the default locale, so the digits follow that locale's
        // numbering. With day 5, month 9 and year 1445 in an English locale, the result is "5 " +
        // the ramadhan string + " 1445".
        hijriString.append(String.format(Locale.getDefault(), "%1$d", hijriDate.getDay())).append(" ").append(getHijriMonthName(context, hijriDate.getMonth())).append(" ").append(String.format(Locale.getDefault(), "%1$d", hijriDate.getYear()));

        return hijriString.toString();
    }

    /**
     * Maps months 1 to 12 to their string resources. Any other value returns an empty string,
     * which leaves two adjacent spaces in the formatted date.
     */
    private static String getHijriMonthName(Context context, int month) {
        String result = "";

        switch (month) {
            case 1:
                result = context.getString(R.string.muharram);
                break;
            case 2:
                result = context.getString(R.string.safar);
                break;
            case 3:
                result = context.getString(R.string.rabiul_awal);
                break;
            case 4:
                result = context.getString(R.string.rabiul_akhir);
                break;
            case 5:
                result = context.getString(R.string.jumadil_awal);
                break;
            case 6:
                result = context.getString(R.string.jumadil_akhir);
                break;
            case 7:
                result = context.getString(R.string.rajab);
                break;
            case 8:
                result = context.getString(R.string.syaban);
                break;
            case 9:
                result = context.getString(R.string.ramadhan);
                break;
            case 10:
                result = context.getString(R.string.syawal);
                break;
            case 11:
                result = context.getString(R.string.dzulqaidah);
                break;
            case 12:
                result = context.getString(R.string.dzulhizah);
                break;
        }

        return result;
    }
}
