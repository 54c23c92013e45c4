package com.zenvavio.quran.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.data2.BookmarkDao;

import app.database.download.ReciterDao;

import bookmark.BookmarkFolderDao;
import bookmark.LastReadDao;

import revision.LocalEntityRevisionDao;

import translation.DownloadedTranslationDao;

import app.database.download.DownloadedRecitationDao;

/**
 * Abstract: a subclass supplies every DAO getter, so callers get their DAOs from here.
 */
public abstract class AppDatabase extends RoomDatabase {

    /**
     * Shared reference that stays null until something assigns it, so check before use.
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
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME).build();
        }
        return instance;
    }

    public static final String DATABASE_NAME = "quran_app.db";
}
