package com.zenvavio.quran.scene.home.bookmarks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvavio.quran.module.quran.repository.impl.AyatRepositoryImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import app.data2.BookmarkDao
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class BookmarkFolderListViewModel @Inject constructor(
    private val bookmarkService: BookmarkServiceImpl,
    private val folderRepository: BookmarkDao,
    private val quranRepository: AyatRepositoryImpl
) : ViewModel() {

    val folders = MutableLiveData<List<BookmarkFolderItem>>()

    /**
     * Each call starts its own coroutine, so with overlapping calls the last one to finish sets
     * folders.
     */
    fun loadBookmarkFolders() {
        viewModelScope.launch {
            // Read once per load so every ayat in this pass uses the same Arabic type and
            // translation.
            val arabicType = bookmarkService.getArabicType()
            val translationLang = bookmarkService.getTranslationLang()
            val result = mutableListOf<BookmarkFolderItem>()

            for ((folder, bookmarks) in folderRepository.loadBookmarksByFolders())
                result.add(
                    BookmarkFolderItem(
                        folder,
                        bookmarks.size,
                        bookmarks.map { quranRepository.getAyat(it.surahNumber, it.ayatNumber, arabicType, translationLang) }
                    )
                )

            // Runs on the main dispatcher of viewModelScope, which setting value requires.
            folders.value = result
        }
    }
}
