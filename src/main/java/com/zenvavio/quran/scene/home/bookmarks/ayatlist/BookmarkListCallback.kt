/*
 * A single function object used as a callback by the bookmark list sheet and its view model, which
 * dispatches on an integer kind fixed at construction. Kinds 0 to 4 treat the target as the sheet
 * and push a value into its UI: the adapter's items, the folder name, the verse count, an undo
 * snackbar for a deleted bookmark, or a folder-deleted result that closes the sheet. Any other
 * kind treats the target as the view model and forwards a removed bookmark to it.
 */
package com.zenvavio.quran.scene.home.bookmarks.ayatlist

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import com.google.android.material.snackbar.Snackbar
import com.zenvavio.prayertime.R
import com.zenvavio.quran.module.bookmark.entity.Bookmark

class BookmarkListCallback(
    private val target: Any,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val sheet = target as BookmarkListBottomSheet
                sheet.adapter.update(value as List<Nothing>)
            }
            1 -> {
                val sheet = target as BookmarkListBottomSheet
                sheet.viewBinding.folderNameTextView.text = value as String
            }
            2 -> {
                val sheet = target as BookmarkListBottomSheet
                sheet.viewBinding.totalAyatTextView.text =
                    sheet.getString(R.string.number_of_ayat, value as Int)
            }
            3 -> {
                val sheet = target as BookmarkListBottomSheet
                val bookmark = value as Bookmark
                val root: View = sheet.viewBinding.root
                val snackbar = Snackbar.make(root, root.resources.getText(R.string.bookmark_deleted), Snackbar.LENGTH_SHORT)
                // Undo reloads the bookmarks, and dismissal by the action skips deletion in
                // DeleteBookmarkCallback, so the bookmark stays stored.
                val undoListener = BookmarkListClickListener(sheet, 0)
                snackbar.setAction(R.string.undo, undoListener)
                snackbar.addCallback(DeleteBookmarkCallback(sheet, bookmark))
                snackbar.show()
            }
            4 -> {
                val sheet = target as BookmarkListBottomSheet
                val bundle = Bundle()
                bundle.putBoolean("folderDeleted", true)
                sheet.setFragmentResult("BookmarkListBottomSheet", bundle)
                sheet.dismiss()
            }
            else -> (target as BookmarkListViewModel).onBookmarkRemoved(value as Bookmark)
        }
    }
}
