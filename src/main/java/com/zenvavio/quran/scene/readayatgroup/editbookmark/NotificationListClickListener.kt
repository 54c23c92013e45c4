/*
 * Reloads the sheet's folder list when a result's "folderAdded" flag is true. A missing flag reads
 * as false and is ignored.
 */
package com.zenvavio.quran.scene.readayatgroup.editbookmark

import android.os.Bundle

class NotificationListClickListener(private val bottomSheet: EditBookmarkBottomSheet) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        val isFolderAdded = result.getBoolean("folderAdded")
        if (isFolderAdded) {
            bottomSheet.viewModel.loadBookmarkFolders()
        }
    }
}
