/*
 * Builds the bookmark folder rows for the list. Each load reads the Arabic script, translation and
 * transliteration settings. It then looks up the full ayat for every bookmark in each folder and
 * publishes one BookmarkFolderItem per folder, replacing the whole list.
 */
package com.zenvavio.quran.scene.home.bookmarks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvavio.quran.module.quran.repository.impl.AyatRepositoryImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import app.settings.SettingsReader
import bookmark.BookmarkFolderDao
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class BookmarkFolderListViewModel @Inject constructor(
    private val bookmarkService: SettingsReader,
    private val folderRepository: BookmarkFolderDao,
    private val quranRepository: AyatRepositoryImpl
) : ViewModel() {

    /**
     * Holds no value until the first load finishes.
     */
    val folders = MutableLiveData<List<BookmarkFolderItem>>()

    fun loadBookmarkFolders() {
        viewModelScope.launch {
            val arabicType = bookmarkService.getArabicScriptType()
            val translationLang = bookmarkService.getTranslationLang()
            val transliterationType = bookmarkService.getTransliterationType()
            val result = mutableListOf<BookmarkFolderItem>()

            // Folders come in the order the DAO returns them, each paired with its bookmarks.
            for ((folder, bookmarks) in folderRepository.loadBookmarksByFolders())
                result.add(
                    BookmarkFolderItem(
                        folder,
                        bookmarks.size,
                        bookmarks.mapNotNull { quranRepository.getAyat(it.suratNumber, it.ayatNumber, arabicType, translationLang, transliterationType) }
                    )
                )

            // Setting value needs the main thread, which viewModelScope's main dispatcher
            // provides.
            folders.value = result
        }
    }
}
