/*
 * Gives the app one shared Room database for the Quote table, whose DAO is reached through
 * getQuoteDao on the instance that getInstance returns.
 */
package com.zenvavio.prayertime.module.quote.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.zenvavio.prayertime.module.quote.entity.Quote;
import com.zenvavio.prayertime.module.quote.repository.QuoteDao;

/**
 * Quote table Database Class
 */
@Database(entities = {Quote.class}, version = 1, exportSchema = false)
public abstract class QuoteRoomDatabase extends RoomDatabase {
    // Null until the first getInstance call builds it; every later call returns this same object.
    public static QuoteRoomDatabase instance;

    public abstract QuoteDao getQuoteDao();

    /**
     * The on-device file "quotes5.db" is first copied from the bundled asset "quotes.db".
     */
    public static synchronized QuoteRoomDatabase getInstance(Context context) {
        if (instance == null) {
            // Uses the application context so the singleton does not hold on to a caller's
            // Activity. A version change without a migration drops the tables rather than failing.
            instance = Room.databaseBuilder(context.getApplicationContext(), QuoteRoomDatabase.class, "quotes5.db")
                    .createFromAsset("quotes.db")
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }
}
