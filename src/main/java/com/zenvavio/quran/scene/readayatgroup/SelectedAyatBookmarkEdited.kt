/*
 * Refreshes the highlighted ayat's bookmark flag in place, then emits it and a bookmark-edited
 * signal, or does nothing if no ayat is highlighted.
 */
package com.zenvavio.quran.scene.readayatgroup

suspend fun ReadAyatGroupViewModel.selectedAyatBookmarkEdited() {
    highlightedAyat?.let { ayat ->
        val bookmarked = ayatBookmarkUseCase.isBookmarked(ayat.surat.number, ayat.ayahNumber)
        ayat.bookmarked = bookmarked
        ayatUpdateEvent.value = ayat
        bookmarkEditedEvent.value = Unit
    }
}
