/*
 * Builds the rows for the current folder. It reads the display settings, fetches each bookmark's
 * ayat in those settings, and posts the finished rows to `ayatListData`.
 */
package com.zenvavio.quran.scene.home.bookmarks.ayatlist

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun BookmarkListViewModel.runLoadBookmarks() {
  val arabicType = bookmarkRepository.getArabicScriptType()
  val translation = bookmarkRepository.getTranslationLang()
  val arabicTextSize = bookmarkRepository.getArabicTextSize()
  val translationTextSize = bookmarkRepository.getTranslationTextSize()
  val transliteration = bookmarkRepository.getTransliterationType()

  val bookmarks = ayatUseCase.getByFolderId(folderId)

  val items =
    bookmarks.map { b ->
      val ayat = quranRepository.getAyat(b.suratNumber, b.ayatNumber, arabicType, translation, transliteration)!!
      AyatBookmarkItem(b, ayat, arabicTextSize, translationTextSize, arabicType) { onBookmarkRemoved(it) }
    }

  ayatListData.value = items
}

fun BookmarkListViewModel.loadBookmarks() {
  viewModelScope.launch { runLoadBookmarks() }
}
