package com.zenvavio.quran.db;

import companions.IndexedCompanion;

import app.callbacks.a0_2;

import app.data2.BookmarkDao;
import app.data2.ChannelSource;

import app.data2.e_2;

import app.quran.callback.EntitySyncer;

import app.database.download.ReciterDao;

import translation.DownloadedTranslationDao;

import app.database.download.DownloadedRecitationDao;

/**
 * Abstract: a subclass supplies every DAO getter, so callers get their DAOs from here.
 */
public abstract class AppDatabase extends a0_2 {

    public static final IndexedCompanion version = new IndexedCompanion(29);

    /**
     * Shared reference that stays null until something assigns it, so check before use.
     */
    public static AppDatabase instance;


    public abstract DownloadedRecitationDao getDownloadedRecitationDao();

    public abstract DownloadedTranslationDao getDownloadedTranslationDao();

    public abstract ChannelSource getChannelSource();

    public abstract ReciterDao getReciterDao();

    public abstract EntitySyncer getEntitySyncer();

    public abstract BookmarkDao getBookmarkDao();

    public abstract e_2 getEntityDao();
}
