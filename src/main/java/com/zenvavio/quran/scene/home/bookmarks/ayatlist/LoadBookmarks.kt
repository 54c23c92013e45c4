package com.zenvavio.quran.scene.home.bookmarks.ayatlist

import helper.AyatFetchHelper

/**
 * Display settings are read once, so every item shares the same sizes and script.
 */
internal suspend fun BookmarkListViewModel.runLoadBookmarks() {
  val arabicType = bookmarkDataSource.arabicType()
  val translation = bookmarkDataSource.translationLang()
  val arabicTextSize = bookmarkDataSource.arabicTextSize()
  val translationTextSize = bookmarkDataSource.translationTextSize()

  val bookmarks = ayatService.getBookmarksByFolderId(folderId)

  val items =
    bookmarks.map { b ->
      val ayat = AyatFetchHelper.fetchAyat(quranRepository, b.surat, b.number, arabicType, translation)!!
      AyatBookmarkItem(b, ayat, arabicTextSize, translationTextSize, arabicType) { onBookmarkRemoved(it) }
    }

  status.value = items
  ayats.value = items.size
}
