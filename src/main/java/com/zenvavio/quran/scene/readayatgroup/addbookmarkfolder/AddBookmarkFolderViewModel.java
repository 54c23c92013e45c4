/*
 * ViewModel that keeps the folder service it is given and a new ConfigLiveData of Unit, with no
 * other state or logic.
 */
package com.zenvavio.quran.scene.readayatgroup.addbookmarkfolder;

import androidx.lifecycle.ViewModel;

import com.zenvavio.quran.module.bookmark.service.impl.BookmarkFolderServiceImpl;
import livedata.ConfigLiveData;

public final class AddBookmarkFolderViewModel extends ViewModel {
    public final BookmarkFolderServiceImpl repository;

    /** Fires once the new folder is stored. */
    public final ConfigLiveData<kotlin.Unit> folderAdded;

    public AddBookmarkFolderViewModel(BookmarkFolderServiceImpl repository) {
        this.repository = repository;
        this.folderAdded = new ConfigLiveData<>();
    }
}
