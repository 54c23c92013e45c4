package com.zenvavio.quran.scene.home.bookmarks.ayatlist

import android.os.Bundle
import di.Bookmark

class DeleteBookmarkCallback(
    private val sheet: BookmarkListBottomSheet,
    private val bookmark: Bookmark
) {
    /**
     * Runs when the snackbar closes. Every event except 1 commits the deletion and reports
     * bookmarkDeleted=true.
     */
    fun onDeleteConfirmed(
        bar: va.i_2?,
        event: Int
    ) {
        // Event 1 means the snackbar was dismissed through its undo action
        if (event != 1) {
            a9.c0_2.f(arrayOf<Any>())

            val viewModel = sheet.viewModel
            viewModel.deleteBookmark(bookmark)

            val bundle = Bundle()
            bundle.putBoolean("bookmarkDeleted", true)
            t5.a_2.C(bundle, sheet, "BookmarkListBottomSheet")
        }
    }
}
