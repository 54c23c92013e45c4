/*
 * Holds bookmark folder state for a list screen together with the repositories and use case it
 * draws on. loadBookmarkFolders hands a new loadBookmarkFolders$1 block, built with this view
 * model, to e0_2.v together with s0_2.g(this).
 */
package com.zenvavio.quran.scene.home.bookmarks;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.g0_2;
import androidx.lifecycle.s0_2;

import app.settings.SettingsReader;

import com.zenvavio.quran.module.quran.repository.impl.QuranRepositoryImpl;

import ei.FolderUseCase;

import wl.e0_2;

public final class BookmarkFolderListViewModel extends ViewModel {

    public final SettingsReader bookmarkRepository;
    /**
     * Final and created in the constructor, so one instance lasts for the view model's whole life.
     */
    public final g0_2 bookmarkFolders;
    public final FolderUseCase folderUseCase;
    public final QuranRepositoryImpl quranRepository;

    public BookmarkFolderListViewModel(SettingsReader bookmarkRepository, FolderUseCase folderUseCase, QuranRepositoryImpl quranRepository) {
        this.bookmarkRepository = bookmarkRepository;
        this.folderUseCase = folderUseCase;
        this.quranRepository = quranRepository;
        this.bookmarkFolders = new g0_2();
    }

    /**
     * Each call builds a fresh block and reads or sets no state here directly.
     */
    public final void loadBookmarkFolders() {
        e0_2.v(s0_2.g(this), null, null, new BookmarkFolderListViewModel$loadBookmarkFolders$1(this, null), 3);
    }
}
