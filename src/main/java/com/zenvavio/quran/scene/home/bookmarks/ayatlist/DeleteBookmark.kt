package com.zenvavio.quran.scene.home.bookmarks.ayatlist

import androidx.lifecycle.viewModelScope
import com.zenvavio.quran.module.bookmark.entity.Bookmark
import kotlinx.coroutines.launch

/**
 * Only calls bookmarkService.removeBookmark; status and ayats are left unchanged here.
 */
internal suspend fun BookmarkListViewModel.runDeleteBookmark(bookmark: Bookmark) {
  bookmarkService.removeBookmark(bookmark)
}

fun BookmarkListViewModel.deleteBookmark(bookmark: Bookmark) {
  viewModelScope.launch { runDeleteBookmark(bookmark) }
}
