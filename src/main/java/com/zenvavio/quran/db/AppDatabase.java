/*
 * Keeps one Room database for the whole process and exposes one accessor per DAO: downloaded
 * recitations and translations, last-read position, reciters, revisions, bookmarks and bookmark
 * folders. getInstance builds the database lazily under the class lock. When the database file is
 * first created, a callback seeds the Reciters table with two rows. Get DAOs from the object
 * getInstance returns.
 */
package com.zenvavio.quran.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.data2.BookmarkDao;

import app.database.download.ReciterDao;

import bookmark.BookmarkFolderDao;
import bookmark.LastReadDao;

import revision.LocalEntityRevisionDao;

import translation.DownloadedTranslationDao;

import app.database.download.DownloadedRecitationDao;

public abstract class AppDatabase extends RoomDatabase {

    /**
     * Stays null until the first getInstance call assigns it, so reading it directly before then
     * yields null.
     */
    public static AppDatabase instance;


    public abstract DownloadedRecitationDao downloadedRecitationDao();

    public abstract DownloadedTranslationDao downloadedTranslationDao();

    public abstract LastReadDao lastReadDao();

    public abstract ReciterDao reciterDao();

    public abstract LocalEntityRevisionDao localEntityRevisionDao();

    public abstract BookmarkDao bookmarkDao();

    public abstract BookmarkFolderDao bookmarkFolderDao();

    /** The one database of the Quran user data, built on first use. */
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is passed so the cached database does not keep a reference
            // to a short-lived context such as an Activity.
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME)
                    .addCallback(new RoomDatabase.Callback() {
                        // Room calls onCreate only when the database file is newly created, not on
                        // later opens, so these rows go in once per fresh file.
                        @Override
                        public void onCreate(@NonNull SupportSQLiteDatabase db) {
                            // The reciters the app names; 6 is the default reciter_id.
                            db.execSQL("INSERT INTO Reciters(id, name, code, url) VALUES (?, ?, ?, ?)", new Object[]{5, "Abdul Basit", "abdul_basit_192", "https://everyayah.com/data/Abdul_Basit_Rennevex_192kbps/"});
                            db.execSQL("INSERT INTO Reciters(id, name, code, url) VALUES (?, ?, ?, ?)", new Object[]{6, "Yasser Al-Dossari", "yasser_aldossari_128", "https://everyayah.com/data/Yasser_Ad-Dussary_128kbps/"});
                        }
                    })
                    .build();
        }
        return instance;
    }

    /**
     * File name Room opens or creates in the app's databases directory.
     */
    public static final String DATABASE_NAME = "quran_app.db";
}
