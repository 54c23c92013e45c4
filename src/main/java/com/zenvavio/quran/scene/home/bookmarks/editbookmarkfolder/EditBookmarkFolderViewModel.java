package com.zenvavio.quran.scene.home.bookmarks.editbookmarkfolder;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.g0_2;

import com.zenvavio.quran.module.bookmark.service.impl.BookmarkFolderServiceImpl;

import app.data2.BookmarkDao;
import livedata.ConfigLiveData;

/**
 * Holds the edit-folder screen's dependencies and state. Both live-data fields are created fresh
 * for each instance and are never reassigned.
 */
public final class EditBookmarkFolderViewModel extends ViewModel {
    public final g0_2 bookmarkFolderLiveData;
    public final BookmarkDao bookmarkFolderRepository;
    public final BookmarkFolderServiceImpl bookmarkService;
    public final ConfigLiveData bookmarkActionLiveData = new ConfigLiveData();

    public EditBookmarkFolderViewModel(BookmarkDao bookmarkFolderRepository, BookmarkFolderServiceImpl bookmarkService) {
        this.bookmarkFolderRepository = bookmarkFolderRepository;
        this.bookmarkService = bookmarkService;
        this.bookmarkFolderLiveData = new g0_2();
    }
}
