package com.zenvavio.quran.scene.home.bookmarks.editbookmarkfolder

import android.os.Bundle
import di.BookmarkFolder
import t5.ApiRequest

class EditBookmarkFolderCallback(
    private val sheet: EditBookmarkFolderBottomSheet,
    private val callbackType: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Type 0 reports the edit under the "EditBookmarkFolder" key and closes the sheet. Any
        // other type fills the name field.
        when (callbackType) {
            0 -> {
                val result = Bundle()
                result.putBoolean("folderEdited", true)
                ApiRequest.sendResult(result, sheet, "EditBookmarkFolder")
                sheet.dismiss()
            }

            else -> {
                // This throws unless value is a BookmarkFolder.
                val bookmarkFolder = value as BookmarkFolder
                sheet.binding.folderNameEditText.setText(bookmarkFolder.name)
            }
        }
    }
}
