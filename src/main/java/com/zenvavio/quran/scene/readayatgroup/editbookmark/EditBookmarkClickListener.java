package com.zenvavio.quran.scene.readayatgroup.editbookmark;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.zenvavio.quran.scene.readayatgroup.addbookmarkfolder.AddBookmarkFolderBottomSheet;

import wl.CoroutineLauncher;

import sm.FragmentResults;

/**
 * Mode 0 saves the edited bookmark, 1 opens the folder sheet and listens for its result, and any
 * other value dismisses the sheet.
 */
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
                // Runs in the view model's scope, so it continues past the click and stops when
                // the view model is cleared.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new EditBookmarkViewModel$saveBookmark$1(viewModel, null), 3);
                break;
            }
            case 1: {
                AddBookmarkFolderBottomSheet addBookmarkFolderBottomSheet = new AddBookmarkFolderBottomSheet();
                EditBookmarkBottomSheet editBookmarkBottomSheet = sheet;
                addBookmarkFolderBottomSheet.show(editBookmarkBottomSheet.getChildFragmentManager(), "addBookmarkFolder");
                // The "AddBookmarkFolder" result from the new sheet is routed back to this edit
                // sheet.
                FragmentResults.setResultListener(addBookmarkFolderBottomSheet, "AddBookmarkFolder", new PrayerOffsetsProvider(editBookmarkBottomSheet));
                break;
            }
            default:
                sheet.dismiss();
                break;
        }
    }
}
