/*
 * Supplies a signed number of days used to correct the Hijri dates of a given Hijri year and
 * month.
 */
package com.zenvavio.prayertime.lib.hijri;

public interface HijriAdjustment {
    int getCorrection(int year, int month);
}
