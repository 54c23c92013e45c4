/*
 * Reads Hijri corrections from the app's SQLite database. Each call gets a readable database from
 * the helper and asks a new HijriCorrectionDao for the correction of that year and month.
 */
package com.zenvavio.prayertime.lib.hijri;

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
        // HijriAdjusted can call this up to three times for one date, and each call repeats this
        // database and DAO setup.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        HijriCorrectionDao hijriCorrectionDao = new HijriCorrectionDao(db);

        int correction =  hijriCorrectionDao.getCorrection(year, month);

        return correction;
    }
}
