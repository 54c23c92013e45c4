/*
 * Opens the ayat menu, passing whether this ayat matches the saved last-read position by surat and
 * ayah number, along with its bookmarked flag.
 */
package com.zenvavio.quran.scene.readayatgroup

import quranmodel.Ayat

suspend fun ReadAyatGroupViewModel.showContinuousAyatMenu(ayat: Ayat) {
    val lastReadingPosition = bookmarkService.getBookmark()
    val lastReadsuratAyat = lastReadingPosition != null && lastReadingPosition.surat == ayat.surat.number && lastReadingPosition.ayah == ayat.ayahNumber
    continuousAyatMenuEvent.value = ContinuousAyatMenuData(ayat, lastReadsuratAyat, ayat.bookmarked)
}
