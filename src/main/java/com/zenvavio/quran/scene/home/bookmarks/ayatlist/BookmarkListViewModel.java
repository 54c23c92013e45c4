/*
 * Provides the state behind a list of bookmarks in one folder. It holds DAOs and services for
 * bookmarks, folders and ayat, plus observable values and one-shot LiveEvent channels that a
 * screen can watch. All channels are created in the constructor and the two selection fields are
 * left for callers to set.
 */
package com.zenvavio.quran.scene.home.bookmarks.ayatlist;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data2.BookmarkDao;
import app.settings.SettingsReader;

import bookmark.BookmarkFolderDao;

import com.hadilq.liveevent.LiveEvent;
import com.zenvavio.quran.module.bookmark.entity.Bookmark;
import com.zenvavio.quran.module.bookmark.entity.BookmarkFolder;
import com.zenvavio.quran.module.bookmark.service.impl.BookmarkFolderServiceImpl;
import com.zenvavio.quran.module.bookmark.service.impl.BookmarkServiceImpl;
import com.zenvavio.quran.module.quran.repository.impl.AyatRepositoryImpl;

import java.util.List;

public final class BookmarkListViewModel extends ViewModel {
    public final BookmarkDao ayatUseCase;
    /**
     * Created with no value, so observers receive nothing until a list is posted.
     */
    public final MutableLiveData<List<AyatBookmarkItem>> ayatListData;
    /** Carries the name of the folder once it has been deleted. */
    public final LiveEvent<String> errorEvent;
    public final BookmarkFolderServiceImpl folderUseCase;
    /**
     * Not final and left null by the constructor; it stays null until a caller assigns a folder.
     */
    public BookmarkFolder folderSelection;
    public final BookmarkServiceImpl bookmarkService;
    public final BookmarkFolderDao bookmarkStore;
    /**
     * Also mutable and null until assigned; nothing in the constructor sets it.
     */
    public String folderId;
    /** Carries a bookmark removed from the list, until the removal is undone or committed. */
    public final LiveEvent<Bookmark> messageData;
    /**
     * Carried by a LiveEvent so that a request such as GoBack is delivered once rather than
     * replayed to a later observer.
     */
    public final LiveEvent<NavigationAction> navigationEvent;
    public final AyatRepositoryImpl quranRepository;
    /** The folder's name. */
    public final MutableLiveData<String> statusData;
    public final SettingsReader bookmarkRepository;

    public BookmarkListViewModel(
            BookmarkDao ayatBookmarkUseCase,
            BookmarkFolderServiceImpl folderUseCase,
            AyatRepositoryImpl quranRepository,
            SettingsReader bookmarkRepository,
            BookmarkFolderDao bookmarkStore,
            BookmarkServiceImpl bookmarkService) {
        this.ayatUseCase = ayatBookmarkUseCase;
        this.folderUseCase = folderUseCase;
        this.quranRepository = quranRepository;
        this.bookmarkRepository = bookmarkRepository;
        this.bookmarkStore = bookmarkStore;
        this.bookmarkService = bookmarkService;

        // Each channel is final and built here, so observers can subscribe right after
        // construction without null checks.
        this.ayatListData = new MutableLiveData<>();
        this.messageData = new LiveEvent<>();
        this.statusData = new MutableLiveData<>();
        this.errorEvent = new LiveEvent<>();
        this.navigationEvent = new LiveEvent<>();
    }

    /**
     * GoBack is the only action, and navigationEvent carries values of this type.
     */
    public enum NavigationAction {
        GoBack
    }
}
