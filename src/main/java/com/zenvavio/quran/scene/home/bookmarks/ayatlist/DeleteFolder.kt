package com.zenvavio.quran.scene.home.bookmarks.ayatlist

/**
 * Reads folder, which runLoadFolderName sets, so that must run first.
 */
internal suspend fun BookmarkListViewModel.runDeleteFolder() {
  folderService.delete(folder)
  errorEvents.post(folder.name)
}
