package com.zenvavio.prayertime.domain.roomdao;

import app.callbacks.a0_2;

import app.database.AzaanCache;
import app.database.AzaanStore;
import app.database.VersionedMigration;

public abstract class AppRoomDatabase extends a0_2 {

    /**
     * Never assigned in this class, so it stays null until a caller stores an instance.
     */
    public static AppRoomDatabase instance;


    public static final VersionedMigration migration = new VersionedMigration(1, 2, 0);

    public abstract AzaanStore prayerDao();

    public abstract AzaanCache locationDao();
}
