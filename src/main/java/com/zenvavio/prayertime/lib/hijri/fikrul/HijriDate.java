package com.zenvavio.prayertime.lib.hijri.fikrul;

import java.io.Serializable;

/**
 * Represents a Hijri date.
 */
public class HijriDate implements Serializable, Comparable<HijriDate> {

    private static final long serialVersionUID = 1L;

    /** The Hijri year */
    public final int year;

    /** The Hijri month */
    public final int month;

    /** The Hijri day */
    public final int day;

    /** The number of days in this month */
    public final int monthLength;

    /**
     * Constructs a new HijriDate.
     *
     * @param year The Hijri year
     * @param month The Hijri month
     * @param day The Hijri day
     * @param monthLength Number of days in this month
     */
    public HijriDate(final int year,
              final int month,
              final int day,
              final int monthLength) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.monthLength = monthLength;

    }

    @Override
    public final boolean equals(final Object o) {
        // Equal when year, month and day match; monthLength is ignored, so equals agrees with
        // compareTo.
        return o instanceof HijriDate && this.compareTo((HijriDate) o) == 0;
    }

    @Override
    public final int hashCode() {
        // Uses the same three fields equals compares, so equal dates always share a hash.
        int result = this.year;
        result = 31 * result + this.month;
        result = 31 * result + this.day;
        return result;
    }

    @Override
    public final String toString() {
        // Zero-padded, e.g. year 1445, month 9, day 1 prints as 1445-09-01.
        return String.format("%04d-%02d-%02d", this.year, this.month, this.day);
    }

    @Override
    public final int compareTo(final HijriDate other) {
        int yearCompare = Integer.compare(this.year, other.year);
        if (yearCompare != 0) {
            return yearCompare;
        }

        int monthCompare = Integer.compare(this.month, other.month);
        if (monthCompare != 0) {
            return monthCompare;
        }

        return Integer.compare(this.day, other.day);
    }
}
