/*
 * Supplies the day correction for a Hijri year and 1-based month.
 */
package com.zenvavio.prayertime.module.hijri.domain;

public interface HijriAdjustment {
    int getCorrection(int year, int month);
}
