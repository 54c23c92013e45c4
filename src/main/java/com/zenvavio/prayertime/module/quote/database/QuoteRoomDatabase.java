package com.zenvavio.prayertime.module.quote.database;

import androidx.room.RoomDatabase;

import quote.QuoteDao;

/**
 * Quote table Database Class
 */
public abstract class QuoteRoomDatabase extends RoomDatabase {
    /**
     * Public, non-final holder; any code can read or replace it.
     */
    public static QuoteRoomDatabase instance;

    public abstract QuoteDao quoteDao();

}
