/*
 * Handles the edit-bookmark sheet's buttons in the same way as the add-bookmark listener. Mode 0
 * saves through EditBookmarkViewModel, mode 1 opens a folder-creation sheet as a child and waits
 * for its "AddBookmarkFolder" result, and any other mode dismisses the sheet.
 */
package com.zenvavio.quran.scene.readayatgroup.editbookmark;

import android.view.View;

import androidx.fragment.app.FragmentKt;

import com.zenvavio.quran.scene.readayatgroup.addbookmarkfolder.AddBookmarkFolderBottomSheet;


public final class EditBookmarkClickListener implements View.OnClickListener {
    public final int mode;
    public final EditBookmarkBottomSheet sheet;

    public EditBookmarkClickListener(EditBookmarkBottomSheet editBookmarkBottomSheet, int mode) {
        this.mode = mode;
        sheet = editBookmarkBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                EditBookmarkViewModel viewModel = sheet.getViewModel();
                // Saving leaves the sheet open here; only the default branch calls dismiss.
                viewModel.saveBookmark();
                break;
            }
            case 1: {
                AddBookmarkFolderBottomSheet addBookmarkFolderBottomSheet = new AddBookmarkFolderBottomSheet();
                EditBookmarkBottomSheet editBookmarkBottomSheet = sheet;
                addBookmarkFolderBottomSheet.show(editBookmarkBottomSheet.getChildFragmentManager(), "addBookmarkFolder");
                // NotificationListClickListener, given this edit sheet, handles the folder result.
                // Registering right after show works because show only commits a fragment
                // transaction.
                FragmentKt.setFragmentResultListener(addBookmarkFolderBottomSheet, "AddBookmarkFolder", new NotificationListClickListener(editBookmarkBottomSheet));
                break;
            }
            default:
                sheet.dismiss();
                break;
        }
    }
}
