/*
 * Fetches a folder by its id, publishes it to the LiveData and returns it.
 */
package com.zenvavio.quran.scene.home.bookmarks.editbookmarkfolder

internal suspend fun EditBookmarkFolderViewModel.loadBookmarkFolder(
    bookmarkFolderId: String
) = bookmarkFolderRepository.getById(bookmarkFolderId).apply {
    bookmarkFolderLiveData.value = this
}
