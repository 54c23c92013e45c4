/*
 * Removes the selected folder through the folder use case, then posts that folder's name to
 * `errorEvent`.
 */
package com.zenvavio.quran.scene.home.bookmarks.ayatlist

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun BookmarkListViewModel.runDeleteFolder() {
  folderUseCase.removeBookmarkFolder(folderSelection)
  errorEvent.value = folderSelection.name
}

fun BookmarkListViewModel.deleteFolder() {
  viewModelScope.launch { runDeleteFolder() }
}
