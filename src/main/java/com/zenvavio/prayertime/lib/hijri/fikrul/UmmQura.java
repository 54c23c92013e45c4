package com.zenvavio.prayertime.lib.hijri.fikrul;

import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Umm al-Qura conversion from a Gregorian date, through the JDK's Hijrah (Umm al-Qura) chronology.
 * The month of the returned HijriDate is 0-based.
 */
public final class UmmQura {

    private UmmQura() {
    }

    public static HijriDate fromGregorian(GregorianCalendar calendar) {
        LocalDate date = LocalDate.of(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
        HijrahDate hijrah = HijrahDate.from(date);
        return new HijriDate(hijrah.get(ChronoField.YEAR), hijrah.get(ChronoField.MONTH_OF_YEAR) - 1,
                hijrah.get(ChronoField.DAY_OF_MONTH), hijrah.lengthOfMonth());
    }

    /** The Gregorian day of a Hijri date whose month is 0-based. */
    public static GregorianCalendar toGregorian(int year, int month, int day) {
        LocalDate date = LocalDate.from(HijrahDate.of(year, month + 1, day));
        return new GregorianCalendar(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
    }
}
