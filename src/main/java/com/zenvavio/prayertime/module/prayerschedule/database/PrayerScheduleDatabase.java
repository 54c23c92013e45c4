package com.zenvavio.prayertime.module.prayerschedule.database;

import app.callbacks.a0_2;
import app.database.query.OffsetsDao;

public abstract class PrayerScheduleDatabase extends a0_2 {

    /**
     * Public and non-final, so any caller can read or replace the shared instance.
     */
    public static PrayerScheduleDatabase INSTANCE;

    public abstract OffsetsDao getPrayerDao();
}
