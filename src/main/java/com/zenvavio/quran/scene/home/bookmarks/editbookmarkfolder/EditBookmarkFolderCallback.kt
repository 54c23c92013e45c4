/*
 * Routes one value-taking callback to one of two actions on the sheet, chosen by callbackType:
 * type 0 reports an edit and closes the sheet, and any other type fills the name field.
 */
package com.zenvavio.quran.scene.home.bookmarks.editbookmarkfolder

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import com.zenvavio.quran.module.bookmark.entity.BookmarkFolder

class EditBookmarkFolderCallback(
    private val sheet: EditBookmarkFolderBottomSheet,
    private val callbackType: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (callbackType) {
            0 -> {
                val result = Bundle()
                result.putBoolean("folderEdited", true)
                sheet.setFragmentResult("EditBookmarkFolder", result)
                sheet.dismiss()
            }

            else -> {
                // Any type other than 0 needs a BookmarkFolder here, and a null or other value
                // makes the cast throw.
                val bookmarkFolder = value as BookmarkFolder
                sheet.viewBinding.folderNameEditText.setText(bookmarkFolder.name)
            }
        }
    }
}
