package com.zenvavio.quran.scene.home.bookmarks.ayatlist;

import android.content.DialogInterface;

import androidx.lifecycle.s0_2;

import wl.e0_2;

/**
 * Dialog button handler that deletes a folder whichever button index it receives.
 */
public final class DeleteFolderClickListener implements DialogInterface.OnClickListener {

    public final BookmarkListBottomSheet sheet;

    public DeleteFolderClickListener(BookmarkListBottomSheet bookmarkListBottomSheet) {
        this.sheet = bookmarkListBottomSheet;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BookmarkListViewModel vm = this.sheet.getViewModel();
        // No folder is passed in; deleteFolder works from the view model's own state.
        e0_2.v(s0_2.g(vm), null, null, new BookmarkListViewModel$deleteFolder$1(vm, null), 3);
    }
}
