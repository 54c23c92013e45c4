package com.zenvavio.quran.scene.readayatgroup.addbookmark;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.zenvavio.quran.scene.readayatgroup.addbookmarkfolder.AddBookmarkFolderBottomSheet;

import wl.CoroutineLauncher;

import sm.FragmentResults;

/**
 * Mode 0 saves the bookmark, 1 opens the folder sheet and listens for its result, and any other
 * value dismisses the sheet.
 */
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
                // Launched in the view model's scope, so the save runs on after the click and is
                // cancelled when the view model is cleared.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new AddBookmarkViewModel$saveBookmark$1(viewModel, null), 3);
                break;
            }
            case 1: {
                AddBookmarkFolderBottomSheet addBookmarkFolderBottomSheet = new AddBookmarkFolderBottomSheet();
                AddBookmarkBottomSheet addBookmarkBottomSheet = sheet;
                addBookmarkFolderBottomSheet.show(addBookmarkBottomSheet.getChildFragmentManager(), "addBookmarkFolder");
                // Listens on the new folder sheet for the "AddBookmarkFolder" result and hands it
                // back to this sheet.
                FragmentResults.setResultListener(addBookmarkFolderBottomSheet, "AddBookmarkFolder", new PrayerOffsetsProvider(addBookmarkBottomSheet));
                break;
            }
            default:
                sheet.dismiss();
                break;
        }
    }
}
