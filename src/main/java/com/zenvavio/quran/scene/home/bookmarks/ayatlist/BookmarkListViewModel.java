package com.zenvavio.quran.scene.home.bookmarks.ayatlist;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.g0_2;

import app.settings.SettingsReader;

import com.zenvavio.quran.module.bookmark.service.impl.BookmarkService;
import com.zenvavio.quran.module.bookmark.service.impl.BookmarkStore;
import com.zenvavio.quran.module.quran.repository.impl.QuranRepositoryImpl;

import di.FolderSelection;

import ei.AyatBookmarkUseCase;
import ei.FolderUseCase;

import ne.LiveEvent;

/**
 * State for the bookmark list screen; the use cases, stores and live data are fixed at
 * construction, and only the folder selection can change.
 */
public final class BookmarkListViewModel extends ViewModel {
    public final AyatBookmarkUseCase ayatUseCase;
    public final g0_2 ayatListData;
    public final LiveEvent errorEvent;
    public final FolderUseCase folderUseCase;
    /**
     * Non-final and null until assigned; code that reads it must allow for that.
     */
    public FolderSelection folderSelection;
    public final BookmarkService bookmarkService;
    public final BookmarkStore bookmarkStore;
    /**
     * Non-final and null until assigned; it can differ from folderSelection if only one of them is
     * updated.
     */
    public String selectedFolderName;
    public final g0_2 messageData;
    public final LiveEvent navigationEvent;
    public final QuranRepositoryImpl quranRepository;
    public final g0_2 statusData;
    public final SettingsReader bookmarkRepository;

    public BookmarkListViewModel(
            AyatBookmarkUseCase ayatBookmarkUseCase,
            FolderUseCase folderUseCase,
            QuranRepositoryImpl quranRepository,
            SettingsReader bookmarkRepository,
            BookmarkStore bookmarkStore,
            BookmarkService bookmarkService) {
        this.ayatUseCase = ayatBookmarkUseCase;
        this.folderUseCase = folderUseCase;
        this.quranRepository = quranRepository;
        this.bookmarkRepository = bookmarkRepository;
        this.bookmarkStore = bookmarkStore;
        this.bookmarkService = bookmarkService;

        this.ayatListData = new g0_2();
        this.messageData = new g0_2();
        this.statusData = new g0_2();
        // The two event channels are separate from messageData and statusData, so each kind of
        // update has its own observer.
        this.errorEvent = new LiveEvent();
        this.navigationEvent = new LiveEvent();
    }
}
