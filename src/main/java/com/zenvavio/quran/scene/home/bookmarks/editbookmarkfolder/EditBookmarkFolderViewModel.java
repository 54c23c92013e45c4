/*
 * Holds the state for editing one bookmark folder: a folder data access object, a folder service,
 * a live folder value and an action stream. It has no methods, so callers read and use these
 * public fields directly.
 */
package com.zenvavio.quran.scene.home.bookmarks.editbookmarkfolder;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zenvavio.quran.module.bookmark.service.impl.BookmarkFolderServiceImpl;

import bookmark.BookmarkFolderDao;
import com.zenvavio.quran.module.bookmark.entity.BookmarkFolder;
import livedata.ConfigLiveData;

public final class EditBookmarkFolderViewModel extends ViewModel {
    public final MutableLiveData<BookmarkFolder> bookmarkFolderLiveData;
    public final BookmarkFolderDao bookmarkFolderRepository;
    public final BookmarkFolderServiceImpl bookmarkService;
    public final ConfigLiveData<kotlin.Unit> bookmarkActionLiveData = new ConfigLiveData<>();

    public EditBookmarkFolderViewModel(BookmarkFolderDao bookmarkFolderRepository, BookmarkFolderServiceImpl bookmarkService) {
        this.bookmarkFolderRepository = bookmarkFolderRepository;
        this.bookmarkService = bookmarkService;
        // Starts with no value, so observers get nothing until a folder is set or posted.
        this.bookmarkFolderLiveData = new MutableLiveData<>();
    }
}
