/*
 * A click listener that dispatches on a kind fixed at construction, in the same way as
 * BookmarkListCallback. Kind 0 reloads the sheet's bookmarks, kind 1 opens the folder editor for
 * the sheet's folder, and kind 2 asks for confirmation before deleting the folder. Any other kind
 * treats the target as a verse row and hands the row's bookmark to that row's listener.
 */
package com.zenvavio.quran.scene.home.bookmarks.ayatlist

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.scene.home.view.DialogDismissListener
import com.zenvavio.quran.scene.home.bookmarks.editbookmarkfolder.EditBookmarkFolderBottomSheet

class BookmarkListClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val viewModel = (target as BookmarkListBottomSheet).viewModel
                viewModel.loadBookmarks()
            }
            1 -> {
                val sheet = target as BookmarkListBottomSheet
                val folderId = sheet.viewModel.folderId
                val editSheet = EditBookmarkFolderBottomSheet()
                val bundle = Bundle()
                // The editor reads this key back with requireArguments and a non-null assertion,
                // so leaving it out makes the editor throw.
                bundle.putString("bookmarkFolderId", folderId)
                editSheet.arguments = bundle
                editSheet.show(sheet.childFragmentManager, "editBookmarkFolder")
                // Registered after show, so a result the edit sheet posts under this key leads to
                // a folder name reload through FolderEditedResultListener.
                editSheet.setFragmentResultListener("EditBookmarkFolder", FolderEditedResultListener(sheet))
            }
            2 -> {
                val sheet = target as BookmarkListBottomSheet
                val builder = MaterialAlertDialogBuilder(sheet.requireContext())
                builder.setMessage(R.string.delete_folder_confirmation_message)
                builder.setPositiveButton(R.string.delete, DeleteFolderClickListener(sheet))
                    .setNegativeButton(android.R.string.cancel, DialogDismissListener(1))
                    .create()
                    .show()
            }
            else -> {
                val item = target as AyatBookmarkItem
                item.listener.invoke(item.bookmark)
            }
        }
    }
}
