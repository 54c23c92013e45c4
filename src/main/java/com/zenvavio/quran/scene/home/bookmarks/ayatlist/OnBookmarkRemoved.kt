/*
 * Handles a row's remove tap. It posts the bookmark to `messageData` and drops every row holding
 * an equal bookmark from `ayatListData`; a null list stays null.
 */
package com.zenvavio.quran.scene.home.bookmarks.ayatlist

import androidx.lifecycle.viewModelScope
import com.zenvavio.quran.module.bookmark.entity.Bookmark
import kotlinx.coroutines.launch

internal fun BookmarkListViewModel.onBookmarkRemoved(bookmark: Bookmark) {
  viewModelScope.launch {
    messageData.value = bookmark
    // Filters the list in place without reloading.
    ayatListData.value = ayatListData.value?.filter { it.bookmark != bookmark }
  }
}
