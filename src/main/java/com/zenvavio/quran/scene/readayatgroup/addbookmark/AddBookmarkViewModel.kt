/*
 * Loads the bookmark folders, preselects the first, and saves the ayat as a bookmark in whichever
 * folder is selected. The sheet sets ayat and overwrites selectedFolder on row clicks, so both
 * must be set before saveBookmark. A successful save is reported through messages.
 */
package com.zenvavio.quran.scene.readayatgroup.addbookmark

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvavio.quran.module.bookmark.service.impl.BookmarkServiceImpl
import bookmark.BookmarkFolderDao
import kotlinx.coroutines.launch
import livedata.ConfigLiveData
import com.zenvavio.quran.module.bookmark.entity.Bookmark
import com.zenvavio.quran.module.bookmark.entity.BookmarkFolder
import app.quran.Ayat

class AddBookmarkViewModel(
    val bookmarkManager: BookmarkServiceImpl,
    val repository: BookmarkFolderDao,
) : ViewModel() {

    var folders = MutableLiveData<List<BookmarkFolderChecked>>()

    var messages = ConfigLiveData<Unit>()

    var saveEnabled = MutableLiveData<Boolean>()

    lateinit var ayat: Ayat

    var selectedFolder: BookmarkFolder? = null

    fun loadBookmarkFolders() {
        viewModelScope.launch {
            val result = repository.getAll()

            // An empty folder list disables saving, since no folder can be chosen.
            saveEnabled.value = result.isNotEmpty()

            // Stays null when there are no folders.
            selectedFolder = result.firstOrNull()

            // Example: folders with ids 4 and 7 become (4, checked) and (7, unchecked).
            folders.value = result.map {
                BookmarkFolderChecked(it, it.id == selectedFolder?.id)
            }
        }
    }

    fun saveBookmark() {
        viewModelScope.launch {
            // A local copy lets the nullable var be smart-cast below.
            val selectedFolder = selectedFolder

            // With no selected folder, nothing is saved and no message is sent.
            if (selectedFolder != null) {
                val bookmark = Bookmark(
                    ayat.surat.number,
                    ayat.number,
                    selectedFolder.id
                )

                bookmarkManager.addBookmark(bookmark)

                // Sent only after addBookmark returns.
                messages.setValue(Unit)
            }
        }
    }
}
