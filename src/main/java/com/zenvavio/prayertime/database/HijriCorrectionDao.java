/*
 * Stores per-month Hijri day corrections in the hijri_correction table, keyed by the integer
 * year*100+month; for example, 1445 and 9 give 144509. Reads return 0 when a month has no row.
 * updateCorrection takes a delta rather than a total: in one transaction it adds the delta to that
 * month's stored value and to every later month's row, so a change carries forward. The caller
 * supplies the database handle, and this class does not close it.
 */
package com.zenvavio.prayertime.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import timber.log.Timber;

public class HijriCorrectionDao {
    private SQLiteDatabase db;
    private static final String TAG = HijriCorrectionDao.class.getName();
    public HijriCorrectionDao(SQLiteDatabase db) {
        this.db = db;
    }
    public void printContent(){
        // Debug helper that logs every row, newest month first.
        String queryStringBuilder = SQLiteQueryBuilder.buildQueryString(true,
                "hijri_correction",
                new String[]{"yearmonth", "correction"}, null, null, null, "yearmonth DESC", null);
        Cursor cursor = db.rawQuery(queryStringBuilder, new String[]{});

        while (cursor.moveToNext()){
            Timber.v("hijri correction content "+cursor.getInt(0)+" "+cursor.getInt(1));
        }

        cursor.close();
    }
    public int getCorrection(int year, int month){
        String queryStringBuilder = SQLiteQueryBuilder.buildQueryString(true,
                "hijri_correction",
                new String[]{"correction", "yearmonth"}, "yearmonth = ?", null, null, "yearmonth DESC", null);
        Cursor cursor = db.rawQuery(queryStringBuilder, new String[]{String.valueOf((year*100+month))});
        int correction = 0;

        // Only the first returned row is read, and with no matching row the result stays 0.
        if (cursor.moveToNext()) {
            correction = cursor.getInt(0);
        }

        cursor.close();

        return correction;
    }

    /**
     * @param correction the change in correction, not the new correction. correction of today is
     *                    correction yesterday plus correction change.
     */
    public void updateCorrection(int year, int month, int correction){
        // For example, year 1445 and month 9 give 144509. Keys sort by date only while month stays
        // below 100.
        int yearMonth = year*100+month;
        int currentCorrection = getCorrection(year, month);
        Timber.d("Hijri current correction "+currentCorrection);
        Timber.d("Hijri correction changes "+correction);

        String queryStringBuilder = SQLiteQueryBuilder.buildQueryString(true,
                "hijri_correction",
                new String[]{"correction"}, "yearmonth = ?", null, null, "correction DESC", null);
        // This query only checks whether the month already has a row, which decides between update
        // and insert.
        Cursor cursor = db.rawQuery(queryStringBuilder, new String[]{String.valueOf((yearMonth))});


        try {
            db.beginTransaction();

            if (cursor.moveToNext()) {
                ContentValues values = new ContentValues();
                values.put("yearmonth", yearMonth);
                // Stores the running total, that is, the existing value plus the delta. For
                // example, a stored 1 with a delta of -2 becomes -1.
                values.put("correction", currentCorrection +correction);

                db.update("hijri_correction", values, "yearmonth = ?", new String[]{String.valueOf((yearMonth))});
            } else {
                ContentValues values = new ContentValues();
                values.put("yearmonth", yearMonth);
                // When there is no row, getCorrection returned 0, so the new row holds just the
                // delta.
                values.put("correction", currentCorrection+correction);
                db.insert("hijri_correction",
                        null,
                        values);
            }

            // Shifts every later month by the same delta so their totals stay consistent. For
            // example, +1 at 144509 adds 1 to 144510 and beyond but leaves earlier months
            // untouched.
            db.execSQL("UPDATE hijri_correction SET correction = correction + ? WHERE yearmonth > ?",
                    new Object[]{correction, yearMonth});

            // Reached only if every statement ran. After an exception this line is skipped, so
            // endTransaction rolls all the changes back.
            db.setTransactionSuccessful();
        }
        catch (Exception e){
            Timber.e(e.getMessage());
        }
        finally {
            db.endTransaction();
        }

        cursor.close();
    }
    public void deleteAll() {
        // Removes every stored correction, so getCorrection returns 0 for all months until new
        // updates are made.
        db.beginTransaction();
        db.execSQL("DELETE FROM hijri_correction");
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
