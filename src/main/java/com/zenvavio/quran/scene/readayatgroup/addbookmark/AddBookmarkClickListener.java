/*
 * Handles the add-bookmark sheet's buttons, and mode picks the action. Mode 0 saves the bookmark
 * through the sheet's view model, mode 1 opens a folder-creation sheet as a child fragment and
 * listens for its result, and any other value dismisses the sheet.
 */
package com.zenvavio.quran.scene.readayatgroup.addbookmark;

import android.view.View;

import androidx.fragment.app.FragmentKt;

import com.zenvavio.quran.scene.readayatgroup.addbookmarkfolder.AddBookmarkFolderBottomSheet;

public final class AddBookmarkClickListener implements View.OnClickListener {
    public final int mode;
    public final AddBookmarkBottomSheet sheet;

    public AddBookmarkClickListener(AddBookmarkBottomSheet fragment, int mode) {
        this.mode = mode;
        sheet = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                AddBookmarkViewModel viewModel = sheet.getViewModel();
                viewModel.saveBookmark();
                break;
            }
            case 1: {
                AddBookmarkFolderBottomSheet addBookmarkFolderBottomSheet = new AddBookmarkFolderBottomSheet();
                AddBookmarkBottomSheet addBookmarkBottomSheet = sheet;
                addBookmarkFolderBottomSheet.show(addBookmarkBottomSheet.getChildFragmentManager(), "addBookmarkFolder");
                // show only commits a fragment transaction, so this listener for the
                // "AddBookmarkFolder" key is registered before the folder sheet can deliver a
                // result. FolderAddedResultListener is given this add-bookmark sheet.
                FragmentKt.setFragmentResultListener(addBookmarkFolderBottomSheet, "AddBookmarkFolder", new FolderAddedResultListener(addBookmarkBottomSheet));
                break;
            }
            default:
                sheet.dismiss();
                break;
        }
    }
}
