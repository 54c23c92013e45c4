/*
 * Owns the app's main SQLite database, PrayerTimeDB, which holds saved locations and Hijri date
 * corrections. getInstance returns one shared helper, built lazily on the application context.
 * Fresh installs get both tables in onCreate, while older databases are brought forward in
 * onUpgrade according to their stored version.
 */
package com.zenvavio.prayertime.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import timber.log.Timber;

public class DatabaseHelper extends SQLiteOpenHelper {

    // di increment setiap bikin DB field baru
    private static final int DB_VERSION = 5;
    private static DatabaseHelper instance = null;

    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is used so that the long-lived singleton does not keep an
            // activity alive.
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }


    private DatabaseHelper(Context ctx) {
        super(ctx, "PrayerTimeDB", null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE added_location (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "name TEXT," +
                "latitude REAL," +
                "longitude REAL," +
                "timezone_offset INTEGER," +
                "dst_offset INTEGER," +
                "country_code TEXT," +
                "timezone_id TEXT" +
                " );");
        // add db yang baru bikin table bisa dibuat di sini

        db.execSQL("CREATE TABLE hijri_correction (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "yearmonth INTEGER," +
                "correction INTEGER" +
                " );");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Timber.d("prayertime ON UPGRADE");
        // Each step tests oldVersion with <=, so a database several versions behind runs every
        // later step in turn. For example, version 2 gets both the new column and the new table.
        if (oldVersion <= 2) {
            try {
                // Any failure of this ALTER is caught and ignored, so the upgrade still goes on to
                // the next step.
                db.execSQL("ALTER TABLE added_location ADD COLUMN timezone_id TEXT;");
            } catch (Exception e) {
            }
        }

        if (oldVersion <= 3) {
            // Databases at version 4 or above already have this table, so only older ones create
            // it here.
            db.execSQL("CREATE TABLE hijri_correction (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "yearmonth INTEGER," +
                    "correction INTEGER" +
                    " );");

        }
    }

}
