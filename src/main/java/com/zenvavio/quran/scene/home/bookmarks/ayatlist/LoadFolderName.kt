package com.zenvavio.quran.scene.home.bookmarks.ayatlist

internal suspend fun BookmarkListViewModel.runLoadFolderName() {
  // Keeps folder for runDeleteFolder, which uses it without fetching again.
  folder = bookmarkRepository.getFolderById(folderId)
  folders.value = folder.name
}
