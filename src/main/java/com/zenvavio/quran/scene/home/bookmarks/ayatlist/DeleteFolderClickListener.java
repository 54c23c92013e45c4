/*
 * Handles a dialog button by fetching the sheet's BookmarkListViewModel and running
 * DeleteFolderKt.deleteFolder on it, whichever button or dialog fired.
 */
package com.zenvavio.quran.scene.home.bookmarks.ayatlist;

import android.content.DialogInterface;


public final class DeleteFolderClickListener implements DialogInterface.OnClickListener {

    public final BookmarkListBottomSheet sheet;

    public DeleteFolderClickListener(BookmarkListBottomSheet bookmarkListBottomSheet) {
        this.sheet = bookmarkListBottomSheet;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The view model is looked up at click time rather than captured at construction.
        BookmarkListViewModel vm = this.sheet.getViewModel();
        DeleteFolderKt.deleteFolder(vm);
    }
}
