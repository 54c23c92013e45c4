package com.zenvavio.quran.scene.home.bookmarks.ayatlist

import androidx.lifecycle.viewModelScope
import entity.Bookmark
import kotlinx.coroutines.launch

internal fun BookmarkListViewModel.onBookmarkRemoved(bookmark: Bookmark) {
  viewModelScope.launch {
    messageEvents.post(bookmark)
    // Filters the list in place without reloading; ayats stays equal to its size.
    status.value = status.value?.filter { it.bookmark != bookmark }
    ayats.value = ayats.value?.minus(1)
  }
}
