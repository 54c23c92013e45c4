package com.zenvavio.prayertime.lib.hijri.fikrul;

import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;
import java.util.Calendar;

/**
 * Converts Gregorian dates to the Umm al-Qura calendar, through the JDK's Hijrah-umalqura
 * chronology. The resulting month is 0-based, as HijriAdjusted expects.
 */
public final class UmmQura {

    private UmmQura() {
    }

    public static HijriDate fromGregorian(Calendar gregorian) {
        LocalDate date = LocalDate.of(gregorian.get(Calendar.YEAR), gregorian.get(Calendar.MONTH) + 1,
                gregorian.get(Calendar.DAY_OF_MONTH));
        HijrahDate hijrah = HijrahDate.from(date);
        return new HijriDate(hijrah.get(ChronoField.YEAR), hijrah.get(ChronoField.MONTH_OF_YEAR) - 1,
                hijrah.get(ChronoField.DAY_OF_MONTH), hijrah.lengthOfMonth());
    }
}
