/*
 * Looks up the per-month Hijri day correction in the local database. Each call asks the helper for
 * a readable database, wraps it in a new HijriCorrectionDao and returns the DAO's correction for
 * that year and month.
 */
package com.zenvavio.prayertime.module.hijri.domain;

import android.database.sqlite.SQLiteDatabase;

import com.zenvavio.prayertime.database.DatabaseHelper;
import com.zenvavio.prayertime.database.HijriCorrectionDao;

public class HijriAdjustmentFromDb implements HijriAdjustment {

    private DatabaseHelper dbHelper;

    public HijriAdjustmentFromDb(DatabaseHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    @Override
    public int getCorrection(int year, int month) {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        HijriCorrectionDao hijriCorrectionDao = new HijriCorrectionDao(db);

        return hijriCorrectionDao.getCorrection(year, month);
    }
}
