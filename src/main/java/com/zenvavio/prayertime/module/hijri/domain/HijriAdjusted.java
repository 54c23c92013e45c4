/*
 * Converts a Gregorian date to an Umm al-Qura Hijri date, then applies per-month day corrections
 * from a HijriAdjustment. getHijri shifts the Gregorian date by the original month's correction
 * and converts it again. If that shift moves into another Hijri month, the day is changed by the
 * difference between the two months' corrections. A day 30 may instead roll over to day 1 of the
 * month that getNextMonth gives.
 */
package com.zenvavio.prayertime.module.hijri.domain;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zenvavio.prayertime.lib.hijri.fikrul.HijriDate;
import com.zenvavio.prayertime.lib.hijri.fikrul.UmmQura;
import com.zenvavio.prayertime.module.hijri.domain.entity.Hijri;

import java.util.GregorianCalendar;

import org.joda.time.LocalDate;

import timber.log.Timber;

public class HijriAdjusted {

    private HijriAdjustment adjustment;

    public HijriAdjusted(HijriAdjustment adjustment) {
        this.adjustment = adjustment;
    }

    /**
     * Mengkonversi tanggal Gregorian ke Hijriyah (Umm al-Qura) lalu menerapkan
     * koreksi per bulan dari adjustment.
     *
     * @param gregorian tanggal Gregorian yang akan dikonversi ke Hijriyah
     * @return objek Hijri setelah koreksi, atau null jika terjadi kesalahan.
     */
    public Hijri getHijri(LocalDate gregorian) {
        try {
            GregorianCalendar javaCal = new GregorianCalendar();
            // Calendar months are 0-based while Joda months are 1-based, hence the minus one; the
            // time of day stays at the moment the calendar was created.
            javaCal.set(gregorian.getYear(), gregorian.getMonthOfYear() - 1, gregorian.getDayOfMonth());
            HijriDate originalHijri = UmmQura.fromGregorian(javaCal);

            // The converted month is 0-based, so one is added before asking for a correction,
            // which takes 1-based months.
            int correctionOriginal = adjustment.getCorrection(originalHijri.year, originalHijri.month + 1);

            Timber.v("Adjustment Hijri: " + correctionOriginal + " " + originalHijri.year + " " + (originalHijri.month + 1));

            LocalDate adjustedGregorian = gregorian.plusDays(correctionOriginal);
            GregorianCalendar javaCalAdjusted = new GregorianCalendar();
            javaCalAdjusted.set(adjustedGregorian.getYear(), adjustedGregorian.getMonthOfYear() - 1, adjustedGregorian.getDayOfMonth());
            HijriDate adjusted = UmmQura.fromGregorian(javaCalAdjusted);

            // Example: 1445/8/29 with month 8 correction 1 shifts to 1445/9/1; if month 9 has
            // correction 0, diff is -1, resultDay is 0, and day 30 of month 8 is returned.
            if (originalHijri.month != adjusted.month) {
                int correction = adjustment.getCorrection(originalHijri.year, originalHijri.month + 1);
                int newCorrection = adjustment.getCorrection(adjusted.year, adjusted.month + 1);

                int diff = newCorrection - correction;

                int resultDay = adjusted.day + diff;
                if (resultDay == 0) {
                    return new Hijri(originalHijri.year, originalHijri.month + 1, 30);
                } else {
                    return new Hijri(adjusted.year, adjusted.month + 1, adjusted.day + diff);
                }
            } else if (adjusted.day == 30) {
                int correction = adjustment.getCorrection(adjusted.year, adjusted.month + 1);

                Hijri nextMonth = getNextMonth(adjusted.year, adjusted.month + 1);

                int nextCorrection = adjustment.getCorrection(nextMonth.getYear(), nextMonth.getMonth());

                if (nextCorrection > correction) {
                    return new Hijri(nextMonth.getYear(), nextMonth.getMonth(), 1);
                } else {
                    return new Hijri(adjusted.year, adjusted.month + 1, adjusted.day);
                }
            } else {
                return new Hijri(adjusted.year, adjusted.month + 1, adjusted.day);
            }

        } catch (Exception e) {
            // Any failure in conversion or lookup is reported to Crashlytics and yields null, so
            // callers must handle a null result.
            FirebaseCrashlytics.getInstance().recordException(e);

            return null;
        }
    }

    /**
     * Steps back one month, wrapping month 1 to month 12 of the previous year; the day is always
     * 1.
     */
    private Hijri getPreviousMonth(int year, int month) {
        int hijriMonth, hijriYear;

        hijriMonth = month - 1;
        hijriYear = year;

        if (hijriMonth == 0) {
            hijriMonth = 12;
            hijriYear = year - 1;
        }

        return new Hijri(hijriYear, hijriMonth, 1);
    }

    /**
     * Steps forward one month, wrapping month 12 to month 1 of the next year; the day is always 1.
     */
    private Hijri getNextMonth(int year, int month) {
        int hijriMonth, hijriYear;

        hijriMonth = month + 1;
        hijriYear = year;

        if (hijriMonth == 13) {
            hijriMonth = 1;
            hijriYear = year + 1;
        }

        return new Hijri(hijriYear, hijriMonth, 1);
    }
}
