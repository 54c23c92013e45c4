/*
 * Handles the folder editor's result. Only when the result carries a true folderEdited flag (a
 * missing flag reads as false) does it reload the folder name and forward a folder-updated flag
 * under the sheet's own result key.
 */
package com.zenvavio.quran.scene.home.bookmarks.ayatlist

import android.os.Bundle
import androidx.fragment.app.setFragmentResult

class FolderEditedResultListener(private val sheet: BookmarkListBottomSheet) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        val isEdited = result.getBoolean("folderEdited")
        if (isEdited) {
            val viewModel = sheet.viewModel
            viewModel.loadFolderName()

            val bundle = Bundle()
            bundle.putBoolean("folderUpdated", true)
            sheet.setFragmentResult("BookmarkListBottomSheet", bundle)
        }
    }
}
