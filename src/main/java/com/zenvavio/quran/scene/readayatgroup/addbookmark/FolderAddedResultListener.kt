package com.zenvavio.quran.scene.readayatgroup.addbookmark

import android.os.Bundle

// Reloads the folder list once a new bookmark folder was added
class FolderAddedResultListener(val sheet: AddBookmarkBottomSheet) : (String, Bundle) -> Unit {

    /**
     * A result without "folderAdded" reads as false and triggers no reload.
     */
    override fun invoke(requestKey: String, result: Bundle) {
        val folderAdded = result.getBoolean("folderAdded")

        if (folderAdded) {
            sheet.viewModel.loadBookmarkFolders()
        }
    }
}
