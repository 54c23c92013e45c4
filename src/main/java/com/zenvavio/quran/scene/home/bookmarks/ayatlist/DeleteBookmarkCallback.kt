/*
 * A snackbar callback that commits a bookmark deletion once the undo snackbar goes away by any
 * route other than its action. It then tells the sheet's result listeners that a bookmark was
 * deleted.
 */
package com.zenvavio.quran.scene.home.bookmarks.ayatlist

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import com.google.android.material.snackbar.Snackbar
import com.zenvavio.quran.module.bookmark.entity.Bookmark
import timber.log.Timber

class DeleteBookmarkCallback(
    private val sheet: BookmarkListBottomSheet,
    private val bookmark: Bookmark
) : Snackbar.Callback() {
    override fun onDismissed(
        bar: Snackbar?,
        event: Int
    ) {
        // Event 1 means the snackbar was dismissed through its undo action
        if (event != 1) {
            Timber.d("delete bookmark")

            val viewModel = sheet.viewModel
            viewModel.deleteBookmark(bookmark)

            val bundle = Bundle()
            bundle.putBoolean("bookmarkDeleted", true)
            // This uses the same result key as the folder results, and only the boolean key tells
            // the two apart.
            sheet.setFragmentResult("BookmarkListBottomSheet", bundle)
        }
    }
}
