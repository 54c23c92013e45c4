package com.zenvavio.quran.scene.home.bookmarks.ayatlist

import entity.Bookmark

/**
 * Only calls bookmarkService.delete; status and ayats are left unchanged here.
 */
internal suspend fun BookmarkListViewModel.runDeleteBookmark(bookmark: Bookmark) {
  bookmarkService.delete(bookmark)
}
