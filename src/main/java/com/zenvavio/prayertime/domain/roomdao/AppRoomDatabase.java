/*
 * Declares an abstract Room database with two DAO accessors, a public static instance slot and one
 * shared migration object.
 */
package com.zenvavio.prayertime.domain.roomdao;

import androidx.room.RoomDatabase;

import app.database.VersionedMigration;

public abstract class AppRoomDatabase extends RoomDatabase {

    public static AppRoomDatabase instance;


    public static final VersionedMigration migration = new VersionedMigration(1, 2, 0);

    public abstract AzaanDao azaanDao();

    public abstract CustomAzaanDao customAzaanDao();
}
