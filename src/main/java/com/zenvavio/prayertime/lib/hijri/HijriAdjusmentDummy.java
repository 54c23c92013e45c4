/*
 * Encodes a Hijri year and month as year*100+month and returns a correction: 143509 gives -1,
 * 143511 gives -1, and 143512 or later gives -2.
 */
package com.zenvavio.prayertime.lib.hijri;

import com.zenvavio.prayertime.module.hijri.domain.HijriAdjustment;

public class HijriAdjusmentDummy implements HijriAdjustment {
  @Override public int getCorrection(int year, int month) {
    int yearMonth = (year * 100) + month;
    int correction = 0;
    correction = (yearMonth >= 143509 && yearMonth <= 143510) ? -1 : correction;
    correction = (yearMonth >= 143511) ? -1 : correction;
    correction = (yearMonth >= 143512) ? -2 : correction;
    return correction;
  }
}
