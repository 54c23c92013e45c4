/*
 * Declares a Room database holding the PrayerOffset table and hands out one lazily built instance
 * per process.
 */
package com.zenvavio.prayertime.module.prayerschedule.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerOffset;

@Database(entities = {PrayerOffset.class}, version = 1, exportSchema = false)
public abstract class PrayerScheduleDatabase extends RoomDatabase {
    public static PrayerScheduleDatabase INSTANCE;

    public abstract PrayerOffsetDao getPrayerOffsetDao();

    // Synchronized so two threads can't both see null and build separate databases. The
    // application context keeps the instance from holding on to an Activity.
    public static synchronized PrayerScheduleDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                    PrayerScheduleDatabase.class, "prayer_schedule_db").build();
        }
        return INSTANCE;
    }
}
