/*
 * Holds the state for adding a bookmark: two g0_2 holders for folders and messages, a
 * ConfigLiveData, the chosen folder and ayat, and the DAO and bookmark service passed to the
 * constructor.
 */
package com.zenvavio.quran.scene.readayatgroup.addbookmark;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.g0_2;

import app.data2.BookmarkDao;
import bookmarkdata.BookmarkStore;
import bookmarkmodel.BookmarkFolder;
import com.zenvavio.quran.module.bookmark.service.impl.BookmarkServiceImpl;
import livedata.ConfigLiveData;
import app.quran.Ayat;

public final class AddBookmarkViewModel extends ViewModel {
    public final BookmarkDao repository;

    public final BookmarkServiceImpl bookmarkManager;

    public final g0_2 folders;

    /**
     * The constructor never sets this; it stays null until it is assigned from outside.
     */
    public BookmarkFolder selectedFolder;

    public final ConfigLiveData disposables;

    public final g0_2 messages;

    /**
     * Also stays null until it is assigned from outside, because the constructor does not set it.
     */
    public Ayat ayat;

    public AddBookmarkViewModel(Context context, BookmarkServiceImpl bookmarkManager, BookmarkStore bookmarkStore, BookmarkDao repository) {
        this.repository = repository;
        this.bookmarkManager = bookmarkManager;
        this.folders = new g0_2();
        this.disposables = new ConfigLiveData();
        this.messages = new g0_2();
    }
}
