/*
 * Handles the bookmark entry of the ayat menu. addOrEditBookmark opens either the add or the edit
 * bookmark bottom sheet, depending on whether the ayat is already bookmarked, and dismisses the
 * menu afterwards. The sheet is shown on the fragment's child fragment manager, gets the ayat as a
 * parcelable under "ayat", and has an AyatMenuResultHandler registered for its result.
 * onBookmarkAdded and onBookmarkEdited read a boolean "message" from a result bundle. Only when it
 * is true do they launch a view-model coroutine to refresh bookmark state.
 */
package com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup

import android.os.Bundle
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.viewModelScope
import com.zenvavio.quran.scene.readayatgroup.addbookmark.AddBookmarkBottomSheet
import com.zenvavio.quran.scene.readayatgroup.editbookmark.EditBookmarkBottomSheet
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal object AddOrEditBookmarkAction {

    fun onBookmarkAdded(fragment: ReadSingleAyatGroupFragment, requestKey: String, bundle: Bundle) {
        // Let the view model refresh the bookmark state after a bookmark was added
        val bookmarked = bundle.getBoolean("message")
        // A missing "message" key reads as false through getBoolean's default, so nothing is
        // refreshed.
        if (!bookmarked) return
        with(fragment.viewModel) {
            // Runs in viewModelScope, so the refresh is cancelled if the view model is cleared.
            viewModelScope.launch {
                selectedAyatBookmarked()
            }
        }
    }

    fun onBookmarkEdited(fragment: ReadSingleAyatGroupFragment, requestKey: String, bundle: Bundle) {
        // Let the view model refresh the bookmark state after the bookmarks were edited
        val edited = bundle.getBoolean("message")
        // As with the add result, a false or absent flag stops here.
        if (!edited) return
        with(fragment.viewModel) {
            viewModelScope.launch {
                selectedAyatBookmarksEdited()
            }
        }
    }

    suspend fun addOrEditBookmark(
        fragment: ReadSingleAyatGroupFragment,
        menuBottomSheet: AyatMenuBottomSheet,
        ayatMenuData: AyatMenuData
    ) {
        // The whole sequence starts 150 ms after the call.
        delay(150)
        with(ayatMenuData) {
            // An unbookmarked ayat gets the add sheet with handler argument 0. A bookmarked one
            // gets the edit sheet with argument 1.
            if (!ayat.bookmarked) {
                val addBookmarkBottomSheet = AddBookmarkBottomSheet()
                val bundle = Bundle()
                with(bundle) {
                    putParcelable("ayat", ayat)
                }
                addBookmarkBottomSheet.arguments = bundle
                addBookmarkBottomSheet.show(
                    fragment.childFragmentManager,
                    "AddBookmarkBottomSheet"
                )
                // The listener is registered on the sheet itself, right after it is shown.
                addBookmarkBottomSheet.setFragmentResultListener(
                    "AddBookmarkBottomSheet",
                    AyatMenuResultHandler(fragment, 0)
                )
            } else {
                val editBookmarkBottomSheet = EditBookmarkBottomSheet()
                val bundle = Bundle()
                with(bundle) {
                    putParcelable("ayat", ayat)
                }
                editBookmarkBottomSheet.arguments = bundle
                editBookmarkBottomSheet.show(
                    fragment.childFragmentManager,
                    "EditBookmarkBottomSheet"
                )
                editBookmarkBottomSheet.setFragmentResultListener(
                    "AddBookmarkBottomSheet",
                    AyatMenuResultHandler(fragment, 1)
                )
            }
        }
        // The menu stays open until the new sheet has been shown, unlike the translation and
        // footnote actions, which dismiss first.
        menuBottomSheet.dismiss()
    }
}
