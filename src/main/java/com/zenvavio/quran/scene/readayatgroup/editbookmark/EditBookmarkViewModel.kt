/*
 * Holds the folder list, with check states, for one ayat and writes the user's choices back as
 * bookmarks. loadBookmarkFolders joins every folder with the ayat's existing bookmarks to build
 * the checked list. The sheet's rows then flip those flags. saveBookmark compares the flags
 * against the stored bookmarks, adds or removes bookmarks to match, and then fires saveEvent. Both
 * methods run on viewModelScope and read ayat, so ayat must be set first.
 */
package com.zenvavio.quran.scene.readayatgroup.editbookmark

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvavio.quran.module.bookmark.service.impl.BookmarkServiceImpl
import app.data2.BookmarkDao
import bookmark.BookmarkFolderDao
import kotlinx.coroutines.launch
import livedata.ConfigLiveData
import com.zenvavio.quran.module.bookmark.entity.Bookmark
import app.quran.Ayat
import timber.log.Timber

class EditBookmarkViewModel(
    context: Context,
    private val bookmarkService: BookmarkServiceImpl,
    private val bookmarkRepository: BookmarkDao,
    private val folderSource: BookmarkFolderDao,
) : ViewModel() {

    /**
     * Must be assigned before either method runs; reading it earlier throws.
     */
    lateinit var ayat: Ayat
    val folders = MutableLiveData<List<BookmarkFolderChecked>>()

    val saveEvent = ConfigLiveData<Unit>()

    fun loadBookmarkFolders() {
        viewModelScope.launch {
            val bookmarkFolders = folderSource.getAll()
            val availableBookmarkFolders = bookmarkRepository.getBookmarks(
                ayat.surat.number,
                ayat.number
            )
            // A folder is checked when some bookmark for this ayat has a matching folderId. For
            // example, the folder with id "general" is matched by a bookmark whose folderId is
            // null.
            folders.value = bookmarkFolders.map {
                // "general" should be [null].
                val key = if (it.id == "general") null else it.id
                val isFolderChecked =
                    availableBookmarkFolders.firstOrNull { it.folderId == key } != null
                BookmarkFolderChecked(it, isFolderChecked)
            }
        }
    }

    /**
     * Bookmarks are only added for checked folders that have no stored bookmark, and only removed
     * for unchecked folders that do. A folder whose state did not change causes no write.
     */
    fun saveBookmark() {
        viewModelScope.launch {
            val originalFolders = bookmarkRepository.getBookmarks(
                ayat.surat.number,
                ayat.number
            )

            Timber.d(folders.value.toString())
            // If the list was never loaded, nothing is written, but saveEvent still fires.
            folders.value?.let {
                for (folder in it) {
                    val isChecked = folder.checked
                    val folderKey = folder.bookmarkFolder.id

                    if (isChecked) {
                        // Check if item is already stored.
                        val stored = originalFolders.firstOrNull { it.folderId == folderKey }

                        if (stored == null) {
                            val bookmark = Bookmark(
                                ayat.surat.number,
                                ayat.number,
                                folderKey
                            )
                            bookmarkService.addBookmark(bookmark)
                        }
                    } else {
                        // Check if item is still stored.
                        val stored = originalFolders.firstOrNull { it.folderId == folderKey }

                        if (stored != null) {
                            bookmarkService.removeBookmark(stored)
                        }
                    }
                }
            }

            // Fires only after every add and remove call in the loop has returned.
            saveEvent.setValue(Unit)
        }
    }
}
