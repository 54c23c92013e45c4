/*
 * Converts a Gregorian date to a Hijri date and corrects it with per-month day offsets from a
 * HijriAdjustment. The correction for the first computed month shifts the Gregorian date, and the
 * shifted date is converted again. Month-boundary rules then reconcile the corrections of
 * neighbouring months, so a date moved across a month edge is placed by the difference between the
 * two months' corrections. If the converter throws, the exception is printed and the result is
 * null.
 */
package com.zenvavio.prayertime.lib.hijri;

import java.text.ParseException;

import org.joda.time.LocalDate;

import tk.braririx.HDate;
import tk.braririx.IllegalDateException;

public class HijriAdjusted {

    private HijriAdjustment adjustment;

    public HijriAdjusted(HijriAdjustment adjustment) {
        this.adjustment = adjustment;
    }

    /**
     * Returns null when the conversion throws IllegalDateException or ParseException, so callers
     * must be ready for a null Hijri.
     */
    public Hijri getHijri(LocalDate localDate) {

        Hijri hijri = null;

        try {

            HDate originalHijri = tk.braririx.Hijri.toHijri(localDate.getYear(), localDate.getMonthOfYear(), localDate.getDayOfMonth());
            // A signed day count looked up for the unadjusted Hijri year and month. A value of -1,
            // for example, converts the previous Gregorian day instead.
            int adjustmentNumber = adjustment.getCorrection((int) originalHijri.getYear(), (int) originalHijri.getMonth());

            HDate adjustedHijri;

            if(adjustmentNumber != 0) {
                LocalDate adjustedDate = localDate.plusDays(adjustmentNumber);
                adjustedHijri = tk.braririx.Hijri.toHijri(adjustedDate.getYear(), adjustedDate.getMonthOfYear(), adjustedDate.getDayOfMonth());
            } else {
                adjustedHijri = new HDate((int) originalHijri.getYear(), (int) originalHijri.getMonth(), (int) originalHijri.getDay());
            }

            // If the new hijri belongs to different month, then we need to apply special rules
            if(originalHijri.getMonth() != adjustedHijri.getMonth()) {
                int originalHijriMonthAdj = adjustment.getCorrection((int) originalHijri.getYear(), (int) originalHijri.getMonth());
                int adjustedHijriMonthAdj = adjustment.getCorrection((int) adjustedHijri.getYear(), (int) adjustedHijri.getMonth());

                // The difference between the corrections of the two months involved. For example,
                // if the original month has correction 1, the date shifts forward into the next
                // month's day 1; if that month has correction 0, the offset is 0 - 1 = -1.
                int offset = adjustedHijriMonthAdj - originalHijriMonthAdj;

                // If the shifted day falls to zero, use day 30 of the original month
                if ((adjustedHijri.getDay() + offset) == 0) {
                    hijri = new Hijri((int) originalHijri.getYear(), (int) originalHijri.getMonth(), 30);
                } else {
                    // Otherwise the offset is added to the adjusted day. For example, day 2 with
                    // offset -1 becomes day 1 of the adjusted month.
                    hijri = new Hijri((int) adjustedHijri.getYear(), (int) adjustedHijri.getMonth(), (int) adjustedHijri.getDay() + offset);
                }

            } else {

                // If the date is on day 30 of the hijri month, check whether it should move to day 1 of the next month
                if(adjustedHijri.getDay() == 30) {

                    int adjustedHijriMonthAdj = adjustment.getCorrection((int) adjustedHijri.getYear(), (int) adjustedHijri.getMonth());
                    Hijri nextMonth = getNextMonth((int) adjustedHijri.getYear(), (int) adjustedHijri.getMonth());
                    int nextMonthAdj = adjustment.getCorrection(nextMonth.getYear(), nextMonth.getMonth());

                    // If the adjustment for next month is greater, use day 1 of next month
                    if(nextMonthAdj > adjustedHijriMonthAdj) {
                        hijri = new Hijri(nextMonth.getYear(), nextMonth.getMonth(), 1);
                    } else {
                        hijri = new Hijri((int) adjustedHijri.getYear(), (int) adjustedHijri.getMonth(), (int) adjustedHijri.getDay());
                    }

                }  else {
                    hijri = new Hijri((int) adjustedHijri.getYear(), (int) adjustedHijri.getMonth(), (int) adjustedHijri.getDay());
                }

            }


        } catch (IllegalDateException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return hijri;
    }

    /**
     * Steps back one month: month 1 wraps to month 12 of the previous year. The day is always 1.
     */
    @SuppressWarnings("unused")
	private Hijri getPreviousMonth(int year, int month) {

        if(--month == 0) {
            month = 12;
            year--;
        }

        return new Hijri(year, month, 1);
    }

    /**
     * Steps forward one month: month 12 wraps to month 1 of the next year, so (1445, 12) gives
     * (1446, 1, 1). Only the year and month of the result are used.
     */
    private Hijri getNextMonth(int year, int month) {

        if(++month == 13) {
            month = 1;
            year++;
        }

        return new Hijri(year, month, 1);
    }

}
