/*
 * Fetches the folder for `folderId`, keeps it in `folderSelection` for `deleteFolder`, and posts
 * its name to `statusData`.
 */
package com.zenvavio.quran.scene.home.bookmarks.ayatlist

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun BookmarkListViewModel.runLoadFolderName() {
  folderSelection = bookmarkStore.getById(folderId)!!
  statusData.value = folderSelection.name
}

fun BookmarkListViewModel.loadFolderName() {
  viewModelScope.launch { runLoadFolderName() }
}
